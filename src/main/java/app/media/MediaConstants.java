/*
 * Shared lookup tables for media settings: eight frame-count choices, five quality scale factors,
 * five quality icon names, preference keys, and a mutable list of video container format names.
 */
package app.media;

import java.util.ArrayList;
import java.util.Arrays;

public final class MediaConstants {
    public static final int[] FRAME_COUNTS = {30, 36, 40, 45, 60, 72, 90, 120};
    public static final float[] QUALITY_SCALES = {4.0f, 3.0f, 2.0f, 1.5f, 1.3333334f};
    public static final String[] PREFERENCE_KEYS = {"PSI", "RHO", "TAU", "cc_strength", "vf_fun", "cc_fun"};
    public static final String[] QUALITY_ICONS = {"ic_quality_sd", "ic_quality_hd", "ic_quality_fhd", "ic_quality_uhd", "ic_quality_4k"};

    public static ArrayList<String> formats = new ArrayList<>(Arrays.asList("mpeg", "webm", "avi", "mp4"));
}
