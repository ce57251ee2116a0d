#!/bin/bash
# Run by Maven (generate-sources). Unpacks the AARs copied to target/aar-main (onto target/classes) and
# target/aar-test (onto target/test-classes), links src/main/res with every AAR's res by Debian's aapt
# into R (com.soldelio.movie.movil, app, app.resids, the AAR packages) and target/app.ap_, and writes
# Robolectric's test_config.properties. Skips work whose inputs are unchanged.
set -e; shopt -s nullglob
cd "$(dirname "$0")"
T=$PWD/target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar $T/generated-sources/r
S=() P=app:app.resids
for a in $T/aar-main/*.aar $T/aar-test/*.aar; do
  n=$(basename $a .aar) d=$T/aar/$(basename $(dirname $a))-$(basename $a .aar) out=$T/classes main=1
  [[ $a == $T/aar-test/* ]] && { main=0 out=$T/test-classes; [ -f $T/aar-main/$n.aar ] && continue; }
  if [ ! -f $d/.done ]; then
    rm -rf $d; unzip -qo $a -d $d
    [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $out
    # aapt v1 knows no <id name=".."/> (aapt2 syntax)
    [ -d $d/res ] && find $d/res -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g; s/<\/id>/<\/item>/g' {} +
    touch $d/.done
  fi
  if [ $main = 1 ] && [ -n "$(ls $d/res 2>/dev/null)" ]; then
    S+=(-S $d/res) P+=:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
  fi
done
M=src/main/AndroidManifest.xml
sig=$( (find src/main/res $M -type f -printf '%p %T@\n' | sort; echo "${S[*]}") | md5sum)
if [ "$sig" != "$(cat $T/res.sig 2>/dev/null)" ] || [ ! -f $T/app.ap_ ]; then
  rm -f $T/res.sig
  aapt package -f -m --auto-add-overlay --non-constant-id -M $M -S src/main/res "${S[@]}" --extra-packages $P \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/app.ap_
  echo "$sig" > $T/res.sig
fi
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.soldelio.movie.movil\n' \
  $PWD/$M $T/app.ap_ > $T/test-classes/com/android/tools/test_config.properties
