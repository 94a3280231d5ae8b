package unnamed;

/**
 * A favourite in the favourites list, with its check state.
 */
public class CollectItem {

	public DownloadConfig config;
	private boolean checked;

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
