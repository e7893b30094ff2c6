// Stand-in for the app's text-to-speech helper class module, on android.speech.tts.TextToSpeech:
// raises <eventName>_done(success) when an utterance finishes.
package b4a.example;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import anywheresoftware.b4a.BA;

public class ttsid {
	private BA ba;
	private String prefix;
	private TextToSpeech tts;
	private int next;

	public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
		ba = _ba;
		prefix = _eventname.toLowerCase(BA.cul);
		tts = new TextToSpeech(ba.context, status -> { });
		tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
			@Override
			public void onStart(String id) {
			}

			@Override
			public void onDone(String id) {
				done(true);
			}

			@Override
			public void onError(String id) {
				done(false);
			}
		});
		return "";
	}

	public boolean IsInitialized() {
		return ba != null;
	}

	/** Speaks the text (replacing what is being spoken); the end raises <eventName>_done. */
	public String _speak(String _text) throws Exception {
		if (tts.speak(_text, TextToSpeech.QUEUE_FLUSH, null, "u" + (next++)) != TextToSpeech.SUCCESS) done(false);
		return "";
	}

	private void done(boolean success) {
		BA.handler.post(() -> ba.raiseEvent(this, prefix + "_done", success));
	}
}
