/*
 * Persists the entries of a SettingsDocument to SharedPreferences and reads them back, with each
 * key built from a saveId prefix followed by the setting's key. Int, float and bool settings are
 * all stored as floats, with bool stored as 1 or 0. A choice property is stored as two ints, one
 * for each of its first and second selections. Loading changes and returns the same document
 * object. Entries of any other type are skipped by every method.
 */
package app.effects;

import android.content.SharedPreferences;

import app.billing.LogMessageBuilder;
import choices.ChoiceProperty;
import options.ColorOption;
import settings.SettingsDocument;
import values.BoolSetting;
import values.FloatSetting;
import values.IntSetting;

public class ProfileStorage {

    /**
     * The value -1 means "not stored", so a missing key, or a stored value of exactly -1, leaves
     * the setting at its current value.
     */
    public static SettingsDocument loadProfile(SharedPreferences prefs, String saveId, SettingsDocument profile){

        for (int i = 0; i < profile.entries.size(); i++) {
            ColorOption option = profile.entries.get(i);
            if(option instanceof IntSetting){
                IntSetting setting = (IntSetting) option;
                float value = prefs.getFloat(LogMessageBuilder.builderOf(saveId).append(setting.key).toString(), -1);
                if(value == -1) value = setting.value;
                // Int settings are read back as floats, and the cast truncates toward zero, so 2.9
                // becomes 2.
                setting.value = (int) value;
            }
            else if(option instanceof FloatSetting){
                FloatSetting setting = (FloatSetting) option;
                float value = prefs.getFloat(LogMessageBuilder.builderOf(saveId).append(setting.key).toString(), -1);
                if(value == -1) value = setting.value;
                setting.value = value;
            }
            else if(option instanceof BoolSetting){
                BoolSetting setting = (BoolSetting) option;
                float value = prefs.getFloat(LogMessageBuilder.builderOf(saveId).append(setting.key).toString(), -1);
                if(value == -1) value = setting.value ? 1f : 0f;
                // Only exactly 1 reads as true. A stored 0.5, for example, gives false.
                setting.value = (value == 1f);
            }
            else if(option instanceof ChoiceProperty){
                ChoiceProperty setting = (ChoiceProperty) option;
                int first = prefs.getInt(LogMessageBuilder.builderOf(saveId).append(setting.first.key).toString(), -1);
                int second = prefs.getInt(LogMessageBuilder.builderOf(saveId).append(setting.second.key).toString(), -1);
                if(first == -1) first = setting.first.selected;
                if(second == -1) second = setting.second.selected;
                if(setting.first != null) setting.first.selected = first;
                if(setting.second != null) setting.second.selected = second;
            }
        }

        return profile;
    }


    /**
     * All entries go into one editor that is committed once. SharedPreferences.apply updates
     * memory at once and writes to disk in the background.
     */
    public static void saveProfile(SharedPreferences prefs, String saveId, SettingsDocument profile){
        SharedPreferences.Editor editor = prefs.edit();

        for (int i = 0; i < profile.entries.size(); i++) {
            ColorOption option = profile.entries.get(i);
            if(option instanceof IntSetting){
                IntSetting setting = (IntSetting) option;
                editor.putFloat(LogMessageBuilder.builderOf(saveId).append(setting.key).toString(), setting.value);
            }
            else if(option instanceof FloatSetting){
                FloatSetting setting = (FloatSetting) option;
                editor.putFloat(LogMessageBuilder.builderOf(saveId).append(setting.key).toString(), setting.value);
            }
            else if(option instanceof BoolSetting){
                BoolSetting setting = (BoolSetting) option;
                editor.putFloat(LogMessageBuilder.builderOf(saveId).append(setting.key).toString(), setting.value ? 1f : 0f);
            }
            else if(option instanceof ChoiceProperty){
                ChoiceProperty setting = (ChoiceProperty) option;
                // Choice selections are written with putInt, which matches the getInt reads in
                // loadProfile.
                editor.putInt(saveId + setting.first.key, setting.first.selected);
                editor.putInt(saveId + setting.second.key, setting.second.selected);
            }
        }
        editor.apply();
    }

    /**
     * Uses the same encoding as saveProfile for a single option, committed on its own with apply.
     */
    public static void saveSetting(SharedPreferences prefs, String saveId, ColorOption option){
        SharedPreferences.Editor editor = prefs.edit();
        if(option instanceof IntSetting){
            IntSetting setting = (IntSetting) option;
            editor.putFloat(LogMessageBuilder.builderOf(saveId).append(setting.key).toString(), setting.value);
        }
        else if(option instanceof FloatSetting){
            FloatSetting setting = (FloatSetting) option;
            editor.putFloat(LogMessageBuilder.builderOf(saveId).append(setting.key).toString(), setting.value);
        }
        else if(option instanceof BoolSetting){
            BoolSetting setting = (BoolSetting) option;
            editor.putFloat(LogMessageBuilder.builderOf(saveId).append(setting.key).toString(), setting.value ? 1f : 0f);
        }
        else if(option instanceof ChoiceProperty){
            ChoiceProperty setting = (ChoiceProperty) option;
            editor.putInt(LogMessageBuilder.builderOf(saveId).append(setting.first.key).toString(), setting.first.selected);
            editor.putInt(saveId + setting.second.key, setting.second.selected);
        }
        editor.apply();
    }

    /**
     * Saves the profile's entries with an empty prefix and then stores its rootTag under
     * "current_profile_id" through a separate editor.
     */
    public static void saveCurrentProfile(SharedPreferences prefs, SettingsDocument profile){
        final SharedPreferences.Editor editor = prefs.edit();

        //save styles
        saveProfile(prefs, "", profile);

        //save current profile id
        prefs.edit().putString("current_profile_id", profile.rootTag).apply();

        editor.apply();
    }
}
