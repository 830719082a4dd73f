/*
 * Base activity for screens with a shared toolbar. onCreate colours the status bar, inflates the
 * subclass layout from getLayoutId, then sets up the toolbar, title and background, and only then
 * calls the subclass init. Subclasses shape the page by overriding getStatusColor, showBackBtn,
 * getPageTitle and getBackgroundColors. The layout is expected to contain toolbarRoot and
 * toolbar_title, because both are used directly after lookup.
 */
package vip.qqf.common_library.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.renbezo.GradientFactory;

import vip.qqf.common_library.R;

public abstract class BaseActivity extends AppCompatActivity {

	private Toolbar toolbar;

	public int getStatusColor() {
		return getResources().getColor(R.color.main_theme_color);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Lets the window draw the system bar background itself and clears translucency, so the
		// getStatusColor colour actually shows.
		Window window = getWindow();
		if (window != null) {
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(getStatusColor());
		}
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		// Views must exist, via setContentView, before initCommonView looks them up, and init runs
		// last so subclasses find the toolbar and title already set.
		initCommonView();
		init();
	}

	public abstract int getLayoutId();

	public abstract void init();

	private TextView tvTitle;

	private void initCommonView() {
		View toolbarRoot = findViewById(R.id.toolbarRoot);
		toolbarRoot.setBackgroundColor(getStatusColor());
		toolbar = findViewById(R.id.toolbar);
		if (showBackBtn()) {
			showToolbarNavigationIcon();
		}
		tvTitle = findViewById(R.id.toolbar_title);
		if (!TextUtils.isEmpty(getPageTitle())) {
			tvTitle.setText(getPageTitle());
		}

		int[] backgroundColors = getBackgroundColors();
		// Null or empty keeps the theme background. A one-element array {c} paints the content
		// root solid c, while two or more colours go through GradientFactory. Either way the
		// status bar becomes backgroundColors[0], replacing the getStatusColor tint set in
		// onCreate.
		if (backgroundColors != null && backgroundColors.length > 0) {
			View rootView = findViewById(android.R.id.content);
			if (backgroundColors.length == 1) {
				rootView.setBackgroundColor(backgroundColors[0]);
			} else {
				rootView.setBackground(GradientFactory.createGradient(backgroundColors));
			}
			if (getWindow() != null) {
				getWindow().setStatusBarColor(backgroundColors[0]);
			}
		}
	}

	private void onBackNavigationClicked(View v) {
		finish();
	}

	public void showToolbarNavigationIcon() {
		if (toolbar != null) {
			toolbar.setNavigationIcon(R.mipmap.ic_back);
			toolbar.setNavigationOnClickListener(this::onBackNavigationClicked);
		}
	}

	public boolean showBackBtn() {
		return true;
	}

	/**
	 * Call only after onCreate has found the toolbar. Hiding clears both the icon and the
	 * listener, so tapping the empty spot does nothing.
	 */
	public void setBackVisible(boolean visible) {
		if (visible) {
			toolbar.setNavigationIcon(R.mipmap.ic_back);
			toolbar.setNavigationOnClickListener(this::onBackPressClicked);
		} else {
			toolbar.setNavigationIcon(null);
			toolbar.setNavigationOnClickListener(null);
		}
	}

	/**
	 * Same as the single-argument version, but the caller supplies the click action instead of the
	 * default finish.
	 */
	public void setBackVisible(boolean visible, View.OnClickListener onClickListener) {
		if (visible) {
			toolbar.setNavigationIcon(R.mipmap.ic_back);
			toolbar.setNavigationOnClickListener(onClickListener);
		} else {
			toolbar.setNavigationIcon(null);
			toolbar.setNavigationOnClickListener(null);
		}
	}

	private void onBackPressClicked(View v) {
		this.finish();
	}

	public int[] getBackgroundColors() {
		return null;
	}

	public String getPageTitle() {
		return null;
	}

}
