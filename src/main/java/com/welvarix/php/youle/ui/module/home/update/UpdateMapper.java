package com.welvarix.php.youle.ui.module.home.update;

import android.text.TextUtils;

import com.welvarix.php.youle.data.source.entity.homepage.HomeBasicInfoResponse;

public class UpdateMapper {

  public static Version transform(HomeBasicInfoResponse.VersionInfo versionInfo) {

    Version Version = null;

    if (versionInfo != null) {
      Version = new Version();
      Version.setAndroid(TextUtils.equals(versionInfo.getPlat(), "android"));
      Version.setTitle(versionInfo.getTitle());
      Version.setUpdateContent(versionInfo.getUpgradeContext());
      Version.setVersionName(versionInfo.getVersion());
      Version.setForce(TextUtils.equals(versionInfo.getForce(), "Y"));
      Version.setDownloadUrl(versionInfo.getDownloadUrl());
    }
    return Version;
  }
}
