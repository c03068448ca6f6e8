package com.inmobi.media;

import com.inmobi.ads.InMobiAudio;

/** Stand-in for InMobi's audio listener (op 25): it keeps the audio ad. */
public class a2 {
    public InMobiAudio audio;

    public static void a(a2 listener, InMobiAudio audio) {
        listener.audio = audio;
    }
}
