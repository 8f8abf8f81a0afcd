/*
 * Broadcasts the platform intent that opens effect control for the given audio session, naming
 * this package as its owner; it sends and returns without waiting for any receiver.
 */
package zc;

import android.content.Context;
import android.content.Intent;
import android.media.audiofx.AudioEffect;

/** Opens a playing audio session to the system's audio effects. */
public class AudioEffectHelper {
    public static void openSession(Context context, int audioSessionId) {
        Intent intent = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, audioSessionId);
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, context.getPackageName());
        context.sendBroadcast(intent);
    }
}
