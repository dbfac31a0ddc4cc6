/*
 * Robolectric tests that check the app's launch setup and generated resources against the running
 * application and its Resources. launch resolves the package's launch intent, checks that it
 * targets MainActivity with BootTheme declared, then builds the activity and checks that it ends
 * up on AppTheme. The other tests walk R's nested classes by reflection, checking that each id
 * maps back to its type and name and that every drawable and mipmap loads.
 */
package com.brisaza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  /**
   * JUnit makes a fresh instance for each test, so these fields come from the application
   * Robolectric sets up for that test.
   */
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void launch() throws Exception {
    PackageManager packageManager = context.getPackageManager();
    Intent intent = packageManager.getLaunchIntentForPackage("com.brisaza");
    ComponentName component = intent.getComponent();
    assertEquals(MainActivity.class.getName(), component.getClassName());
    // The declared theme must still be BootTheme, while the built activity must report AppTheme,
    // which shows that onCreate swapped it.
    assertEquals(R.style.BootTheme, packageManager.getActivityInfo(component, 0).theme);

    // setup() drives the activity through creation to resume, so onCreate has run before the theme
    // is read.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    assertEquals(R.style.AppTheme, activity.getThemeResId());
    assertEquals("Brisaza", activity.getTitle().toString());
  }

  @Test
  public void everyIdNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // R fields are static, so the instance argument is ignored.
        int id = field.getInt(null);
        // A nested class name such as drawable must equal the resource's type name, and the field
        // name labels any failure.
        assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
        assertEquals(field.getName(), res.getResourceEntryName(id));
      }
    }
  }

  @Test
  public void imagesLoad() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field field : type.getFields()) {
        // A null theme loads the image without resolving theme attributes.
        assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
      }
    }
  }

  @Test
  public void devServerPort() {
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }
}
