# Links src/main/res with the AARs' res/ through Debian's aapt, making R and the resource
# package that Robolectric loads; the AARs' classes are unpacked into target/classes.
set -e
B=$(pwd)/target
mkdir -p "$B/classes/com/android/tools" "$B/generated-sources/r"
RES="-S src/main/res"; PKGS=""
for f in "$B"/aar/*.aar; do
  a=${f%.aar}; mkdir -p "$a"; unzip -qo "$f" -d "$a"
  [ -f "$a/classes.jar" ] && unzip -qo "$a/classes.jar" -d "$B/classes"
  if [ -d "$a/res" ]; then
    # aapt1 rejects the <id name="x"/> shorthand
    find "$a/res" -path '*/values*/*.xml' -exec sed -i 's|<id name=|<item type="id" name=|g' {} +
    RES="$RES -S $a/res"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -n 1)
  PKGS="${PKGS:+$PKGS:}$p"
done
# Debian's framework-res.apk is API 29's, which lacks the specialUse service type (API 34): aapt
# gets the manifest without it, Robolectric reads the manifest itself.
sed 's/ android:foregroundServiceType="specialUse"//' src/main/AndroidManifest.xml > "$B/AndroidManifest.xml"
aapt package -f -m -J "$B/generated-sources/r" -M "$B/AndroidManifest.xml" $RES \
  --auto-add-overlay --extra-packages "$PKGS" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$B/resources.ap_"
cat > "$B/classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=com.lanvotro.forhuman.openquotes
P
