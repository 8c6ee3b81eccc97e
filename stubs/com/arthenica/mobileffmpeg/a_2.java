// Stand-in for mobile-ffmpeg's shrunk statistics holder (Config.a): nothing is collected here.
package com.arthenica.mobileffmpeg;

public final class a_2 {
}
