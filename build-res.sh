#!/usr/bin/env bash
# Unpacks the AAR libraries and runs Debian's aapt: R for the app (and AppMsg), resources.ap_ for Robolectric.
set -euo pipefail
t=target; a=$t/aar
mkdir -p $t/generated-sources/r $t/res-out/com/android/tools $t/classes
for n in appmsg library systembartint monitor; do
  rm -rf $a/$n; mkdir -p $a/$n; unzip -oq $a/$n.aar -d $a/$n
  [ $n = monitor ] || unzip -oq $a/$n/classes.jar -x 'META-INF/*' -d $t/classes
done
aapt package -f -m --auto-add-overlay --extra-packages com.devspark.appmsg -J $t/generated-sources/r \
  -M src/main/AndroidManifest.xml -S src/main/res -S $a/appmsg/res \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/res-out/resources.ap_
printf 'android_resource_apk=%s/%s/res-out/resources.ap_\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\nandroid_custom_package=com.colureapp.privacygallery\n' \
  "$PWD" $t "$PWD" > $t/res-out/com/android/tools/test_config.properties
