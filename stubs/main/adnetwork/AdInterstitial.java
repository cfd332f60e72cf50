/* Stand-in for the ad network's SDK, which is not rebuilt here: no ad is fetched or drawn. */
package adnetwork;

/** A full-screen ad: it must be loaded before it is shown, and each showing uses up the load. */
public class AdInterstitial {
	private boolean mLoaded;
	private int mShownCount;

	public void load() {
		this.mLoaded = true;
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	public void show() {
		if (!this.mLoaded) {
			throw new IllegalStateException("The interstitial is not loaded");
		}
		this.mLoaded = false;
		this.mShownCount++;
	}

	public int getShownCount() {
		return this.mShownCount;
	}
}
