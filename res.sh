#!/bin/bash
# Called by pom.xml in generate-sources: unpacks the AARs, puts their classes on the class path and
# compiles their resources with the app's through Debian's aapt, into target/r (R) and target/app.ap_.
set -e
cd target
res=(-S ../src/main/res) pkgs=
for a in aar/*.aar; do
  d=${a%.aar}
  [ -d $d ] || unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d classes -x 'META-INF/*'
  mkdir -p $d/res
  find $d/res -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
  res+=(-S $d/res)
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J r --extra-packages ${pkgs#:} -F app.ap_
