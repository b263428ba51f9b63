/*
 * Maps the server's VersionInfo into the Version used by the update dialog and service, returning
 * null when no info is given.
 */
package com.welvarix.php.youle.ui.module.home.update;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.homepage.HomeBasicInfoResponse;

public class UpdateMapper {

  public static Version transform(HomeBasicInfoResponse.VersionInfo versionInfo) {

    Version version = null;

    if (versionInfo != null) {
      version = new Version();
      // Only an exact "android" or "Y" sets these flags; any other value, including null, gives
      // false.
      version.setAndroid(TextUtils.equals(versionInfo.getPlat(), "android"));
      version.setTitle(versionInfo.getTitle());
      version.setUpdateContent(versionInfo.getUpgradeContext());
      version.setVersionName(versionInfo.getVersion());
      version.setForce(TextUtils.equals(versionInfo.getForce(), "Y"));
      version.setDownloadUrl(versionInfo.getDownloadUrl());
    }
    return version;
  }
}
