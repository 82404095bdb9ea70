/*
 * Robolectric tests that load the packaged app and check its manifest entries, splash theme
 * attributes, string and integer settings, and that each generated R id maps back to its own
 * resource name. Two helpers turn an id into a "type/entry" string and resolve a theme attribute
 * into a TypedValue.
 */
package cl.sytador.progresopos.reportes;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void manifestGivesLabelIconAndTheme() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("cl.sytador.progresopos.reportes", app.getPackageName());
    assertEquals("Reportes", info.loadLabel(app.getPackageManager()).toString());
    assertEquals("mipmap/ic_launcher", name(info.icon));
    assertEquals(1, info.loadIcon(app.getPackageManager()).getIntrinsicWidth());
    assertEquals("style/AppTheme", name(info.theme));
  }

  @Test
  public void themesResolveColoursAndDrawables() {
    Resources.Theme splash = res.newTheme();
    splash.applyStyle(R.style.Theme_App_SplashScreen, true);
    // Colour attributes resolve to an ARGB int in data, so the leading ff is full opacity.
    assertEquals(0xff023c69, resolve(splash, android.R.attr.colorPrimary).data);
    assertEquals("drawable/rn_edit_text_material",
        name(resolve(splash, android.R.attr.editTextBackground).resourceId));
    assertEquals(0xffffffff, resolve(splash, android.R.attr.windowSplashScreenBackground).data);
    assertEquals("drawable/splashscreen_logo",
        name(resolve(splash, android.R.attr.windowSplashScreenAnimatedIcon).resourceId));
  }

  @Test
  public void settingsHaveTheirValues() {
    assertEquals("1.0.0", res.getString(R.string.expo_runtime_version));
    assertEquals("automatic", res.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void everyIdOfRNamesItsResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // Resource names with dots become underscores in R field names, so style
        // "Theme.App.SplashScreen" reads back as "style/Theme_App_SplashScreen" and matches the
        // field R.style.Theme_App_SplashScreen; getInt(null) works because R fields are static.
        assertEquals(type.getSimpleName() + "/" + field.getName(),
            name(field.getInt(null)).replace('.', '_'));
      }
    }
  }

  /**
   * Builds "type/entry" from an id, so R.style.AppTheme gives "style/AppTheme".
   */
  private String name(int id) {
    return res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
  }

  private static TypedValue resolve(Resources.Theme theme, int attr) {
    TypedValue value = new TypedValue();
    // Passing true follows references to the final value, so colours land in data and drawables in
    // resourceId.
    theme.resolveAttribute(attr, value, true);
    return value;
  }
}
