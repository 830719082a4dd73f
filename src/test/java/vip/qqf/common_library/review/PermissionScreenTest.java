/*
 * Checks the privacy permission screen against the static list given to
 * QfqPermissionActivity.setPermissionList before each screen is built. An empty list shows the
 * blank layout and hides the list, while one entry gives one row with its title. Tapping that row
 * must start the system's application details settings for this app's own package.
 */
package vip.qqf.common_library.review;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ran7.bt7.ehstxckxy.settings.QfqPermissionActivity;
import ran7.bt7.ehstxckxy.storage.QfqPermissionModel;
import vip.qqf.common_library.R;

/** The privacy permission page lists the permissions the app holds; a row opens the app's system settings. */
@RunWith(RobolectricTestRunner.class)
public class PermissionScreenTest {

    @Test
    public void listShowsTheGrantedPermissionsAndARowOpensTheAppDetails() {
        // The list goes in through a static setter, so it is set before buildActivity for the
        // screen's setup to see it.
        QfqPermissionActivity.setPermissionList(Collections.emptyList());
        QfqPermissionActivity empty = Robolectric.buildActivity(QfqPermissionActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_blank).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rv_list).getVisibility());

        List<QfqPermissionModel> granted = new ArrayList<>();
        QfqPermissionModel storage = new QfqPermissionModel();
        storage.setTitle("管理文件存储授权");
        storage.setDesc("正常保存图片、视频或者缓存信息到手机上使用");
        granted.add(storage);
        QfqPermissionActivity.setPermissionList(granted);
        // A second screen is built after the list changes, rather than reusing the empty one.
        QfqPermissionActivity page = Robolectric.buildActivity(QfqPermissionActivity.class).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.layout_blank).getVisibility());
        // Laid out by hand so position 0 has a bound holder to read and click.
        RecyclerView list = TabHost.laidOut(page.findViewById(R.id.rv_list));
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("管理文件存储授权", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();
        Intent details = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The data URI names the app's own package, so the settings open on this app's details
        // page.
        assertEquals("package:" + page.getPackageName(), details.getDataString());
    }
}
