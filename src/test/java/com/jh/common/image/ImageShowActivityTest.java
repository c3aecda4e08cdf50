package com.jh.common.image;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jh.common.image.imageswitch.ImageShowActivity;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The picture viewer: its "n/total" counter shows only when the screen that opens it asks. */
@RunWith(RobolectricTestRunner.class)
public class ImageShowActivityTest {

    @BeforeClass
    public static void backEnd() throws Exception {
        TestBackend.folder();
    }

    private static String counter(ImageShowActivity viewer) {
        return ((TextView) viewer.findViewById(R.id.tv_img_num)).getText().toString();
    }

    @Test
    public void counterDoesNotCarryOverToAViewerThatDidNotAskForIt() throws Exception {
        // the screen that opens the viewer, e.g. a web page's or a notice's pictures
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> pictures = Arrays.asList(System.getProperty("backend.address") + "p/a.jpg",
                System.getProperty("backend.address") + "p/b.jpg");
        ImageShowActivity.startViewPic(app, pictures, 1, true);
        ImageShowActivity counted = TestBackend.opened();
        assertEquals("2/2", counter(counted));
        counted.finish();

        ImageShowActivity.startViewPic(app, pictures, 0);
        ImageShowActivity plain = TestBackend.opened();
        assertEquals("", counter(plain));
        plain.finish();
    }

    @Test
    public void counterDoesNotCarryOverToAViewerOpenedWithItsPictureList() throws Exception {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<String> pictures = new ArrayList<String>(Arrays.asList(System.getProperty("backend.address") + "p/a.jpg",
                System.getProperty("backend.address") + "p/b.jpg"));
        ImageShowActivity.startViewPic(opener, pictures, 0, true);
        TestBackend.opened().finish();

        // as the patrol screens open it: the list and the picture tapped, in the intent
        Intent intent = new Intent(opener, ImageShowActivity.class);
        intent.putExtra("image", pictures.get(1));
        intent.putStringArrayListExtra("paths", pictures);
        opener.startActivity(intent);
        ImageShowActivity viewer = TestBackend.opened();
        assertEquals("", counter(viewer));
        viewer.finish();
    }
}
