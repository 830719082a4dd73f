#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks each AAR dependency (its classes into
# target/classes, its res to aapt), then links the app's resources with Debian's aapt into
# target/resources.ap_ (read by Robolectric) and writes R for the app, for each package the
# code imports R from and for each AAR's package.
set -euo pipefail
t=target
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/aar-x $t/classes $t/generated-sources/r
res=() pkgs=()
for aar in $t/aars/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes -x 'META-INF/*'
  done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
pkgs+=($(grep -rhoE '^import [a-zA-Z0-9_.]+\.R;' src/main/java | sed -E 's/import (.*)\.R;/\1/' | sort -u))
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx 'ran7.bt7.ehstxckxy' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  -F $t/resources.ap_ --extra-packages "$extra"
