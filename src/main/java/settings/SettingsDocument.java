/*
 * Holds a named group of setting entries, with a label and image resource, and writes them to an
 * XML file. save writes each float, int or boolean setting as one attribute named by its key and
 * writes a choice as two attributes. Entries of any other type are skipped. A document rebuilt
 * from a parcel has an empty entries list, and its size and capacity are both zero.
 */
package settings;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Xml;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlSerializer;

import values.FloatSetting;
import values.IntSetting;
import values.BoolSetting;
import options.ColorOption;
import choices.ChoiceProperty;

/**
 * Entries are written as attributes of a single root element. A parcel carries only rootTag, label
 * and imageRes.
 */
public class SettingsDocument
implements Parcelable {
    public String rootTag;
    public String label;
    public int imageRes;
    public ArrayList<ColorOption> entries = new ArrayList<>();
    public int size;
    public int capacity;

    /**
     * capacity starts equal to size, and the given list is stored as is, so later changes to it
     * show up in entries.
     */
    public SettingsDocument(String rootTag, String label, int imageRes, ArrayList entries, int size) {
        this.rootTag = rootTag;
        this.label = label;
        this.imageRes = imageRes;
        this.entries = entries;
        this.size = size;
        this.capacity = size;
    }

    public void save(File file) throws IOException {
        XmlSerializer xmlSerializer = Xml.newSerializer();
        // The writer is closed on every path, also when writing throws.
        try (FileWriter fileWriter = new FileWriter(file)) {
            xmlSerializer.setOutput(fileWriter);
            xmlSerializer.startDocument(null, null);
            // Attributes are legal only between startTag and endTag, which is why the loop sits
            // between them.
            xmlSerializer.startTag("", this.rootTag);
            for (ColorOption colorOption : this.entries) {
                String value;
                // The type checks run in the order float, int, boolean, choice; an entry matching
                // none of them writes nothing.
                if (colorOption instanceof FloatSetting) {
                    value = String.valueOf(((FloatSetting)colorOption).value);
                } else {
                    if (colorOption instanceof IntSetting) {
                        value = String.valueOf(((IntSetting)colorOption).value);
                    } else {
                        if (colorOption instanceof BoolSetting) {
                            value = String.valueOf(((BoolSetting)colorOption).value);
                        } else {
                            if (!(colorOption instanceof ChoiceProperty)) continue;
                            // a choice is written as two attributes, one per part
                            String firstName = String.valueOf(((ChoiceProperty)colorOption).first.key);
                            String firstValue = String.valueOf(((ChoiceProperty)colorOption).first.selected);
                            String secondName = String.valueOf(((ChoiceProperty)colorOption).second.key);
                            String secondValue = String.valueOf(((ChoiceProperty)colorOption).second.selected);
                            xmlSerializer.attribute("", firstName, firstValue);
                            xmlSerializer.attribute("", secondName, secondValue);
                            continue;
                        }
                    }
                }
                // Only simple settings reach this line, with value set by the branch that matched.
                xmlSerializer.attribute("", colorOption.key, value);
            }
            xmlSerializer.endTag("", this.rootTag);
            // endDocument closes any open tags and flushes the serializer's output into the
            // writer.
            xmlSerializer.endDocument();
            fileWriter.flush();
        }
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The parcel constructor must read these fields in this same order.
        parcel.writeString(this.rootTag);
        parcel.writeString(this.label);
        parcel.writeInt(this.imageRes);
    }

    public SettingsDocument(Parcel parcel) {
        this.rootTag = parcel.readString();
        this.label = parcel.readString();
        this.imageRes = parcel.readInt();
    }

    /**
     * Android looks up this CREATOR field to rebuild documents from parcels; newArray supplies
     * typed arrays for parceled lists.
     */
    public static final Parcelable.Creator<SettingsDocument> CREATOR = new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel parcel) {
            return new SettingsDocument(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new SettingsDocument[size];
        }
    };
}
