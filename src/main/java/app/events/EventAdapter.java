/*
 * Abstract base class whose callbacks all have empty bodies, so a subclass overrides only the
 * events it cares about and ignores the rest.
 */
package app.events;

public abstract class EventAdapter {

	public void onReset() {

	}

	public void onRangeChanged(int uid, int txQuality, int rxQuality) {
	}

	public void onProgressChanged(int progress, int lastProgress) {
	}

	public void onBoundsChanged(int offX, int offY, int width, int height) {
	}

	public void onOffsetChanged(int offX, int offY) {
	}

	public void onRectChanged(int width, int height, int offX, int offY) {
	}

	public void onFlagChanged(int uid, boolean muted) {
	}

	public void onTextChanged(String text, int flag, int gravity) {
	}

	public void onIndexSelected(int position) {
	}
	
}
