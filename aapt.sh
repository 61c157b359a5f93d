#!/usr/bin/env bash
# Run by Maven in target/: unpacks the AARs, makes R and resources.apk with Debian's aapt and
# tells Robolectric where they are.
set -euo pipefail
src=../src/main
rm -rf aar-res r && mkdir -p aar-res r classes test-classes/com/android/tools
unpack() {
	for f in "$1"/*/*.aar; do
		d=aar-res/$(basename "$f" .aar)
		unzip -qo "$f" -d "$d"
		if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2"; fi
	done
}
unpack aar classes
unpack aar-test test-classes
# aapt 10 takes no <id> tag in values
sed -i 's|<id name=|<item type="id" name=|g' aar-res/*/res/values/values.xml
res=$(for d in aar-res/*/res; do printf -- ' -S %s' "$d"; done)
pakets=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar-res/*/AndroidManifest.xml | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M $src/AndroidManifest.xml \
	-I /usr/share/android-framework-res/framework-res.apk -S $src/res $res -A $src/assets \
	--extra-packages "$pakets" -J r -F resources.apk
cat > test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$(realpath $src/AndroidManifest.xml)
android_resource_apk=$(realpath resources.apk)
android_custom_package=com.evlatec.kuisindonesiapintar
EOF
