package unnamed;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import com.google.android.gms.common.R;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;

@KeepForSdk
public class StringResourceLookup {

  public final Resources resources;
  public final String packageName;

  public StringResourceLookup(@RecentlyNonNull Context context) {
      Preconditions.checkNotNull(context);
    resources = context.getResources();
    // Taking the package from a known Play services string makes lookups search that package
    // rather than the app's own.
    packageName =
        resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
  }

  @RecentlyNullable
  @KeepForSdk
  public String getStringByName(@RecentlyNonNull String name) {
    // getIdentifier returns 0 when no string of that name exists; that case gives null instead of
    // an exception.
    int resourceId = resources.getIdentifier(name, "string", packageName);
    if (resourceId == 0) {
      return null;
    }
    return resources.getString(resourceId);
  }

}
