/* Stand-in for the ad network's SDK, which is not rebuilt here: no ad is fetched or drawn. */
package adnetwork;

/** A banner that is shown or hidden. */
public class AdBanner {
	private boolean mVisible;

	public boolean isVisible() {
		return this.mVisible;
	}

	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}
}
