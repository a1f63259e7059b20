#!/bin/sh
# Turns the AndroidX AARs that Maven copied into target/aar*/ into things javac,
# kotlinc, Robolectric and aapt can use. Run by exec-maven-plugin (see pom.xml),
# which passes every path in the environment:
#   AAR_DIR, AAR_TEST_DIR   .aar files copied by maven-dependency-plugin (main / test-only)
#   WORK_DIR                each AAR is unpacked to WORK_DIR/<file name>/
#   CLASSES_DIR, TEST_CLASSES_DIR  classes.jar of each AAR is unpacked here
#   APP_PACKAGE, MANIFEST, RES_DIR, FRAMEWORK_APK
#   R_DIR                   where aapt writes R.java (app package + one per AAR package)
#   RESOURCE_APK            compiled resources for Robolectric
#   TEST_CONFIG             Robolectric's com/android/tools/test_config.properties
#   R_ID_JAVA               the hand-written R$id.java: its numbers become pinned resource ids
#   MERGED_RES              RES_DIR copied, plus values/pinned_ids.xml made from R_ID_JAVA
#   ASSETS_DIR              the app's assets, packed into RESOURCE_APK
set -eu

JAR="${JAVA_HOME:+$JAVA_HOME/bin/}jar"

# unzip_into <archive> <dir>: unzip(1) where present (fast), else the JDK's jar tool
unzip_into() {
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -q -o "$1" -d "$2"
  else
    (cd "$2" && "$JAR" xf "$1")
  fi
}

# unpack_aars <dir with .aar files> <where their classes go>
unpack_aars() {
  [ -d "$1" ] || return 0
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    out="$WORK_DIR/$(basename "$aar" .aar)"
    rm -rf "$out"
    unzip_into "$aar" "$out"
    # Debian's aapt (v1) predates two forms that AARs built with AAPT2 use:
    #   <id name="x"/>                        ->  <item type="id" name="x"/>
    #   <attr format="f" name="android:x"/>   ->  <attr name="android:x"/>  (a framework attr
    #   listed in a declare-styleable: aapt v1 reads the format as a second definition)
    for f in "$out"/res/values*/*.xml; do
      [ -f "$f" ] || continue
      sed -i -e 's/<id name=/<item type="id" name=/g' \
             -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
             -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' "$f"
    done
    for jar in "$out/classes.jar" "$out"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip_into "$jar" "$2"; fi
    done
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}

unpack_aars "$AAR_DIR" "$CLASSES_DIR"
unpack_aars "$AAR_TEST_DIR" "$TEST_CLASSES_DIR"

# The view ids keep the numbers of R$id.java: declare each id and pin it with <public>,
# so aapt's R.id (in R.java) carries exactly those values.
rm -rf "$MERGED_RES" && mkdir -p "$MERGED_RES" && cp -R "$RES_DIR"/. "$MERGED_RES"/
mkdir -p "$MERGED_RES/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  sed -n 's/^ *public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);.*/\1 \2/p' "$R_ID_JAVA" |
    while read -r name value; do
      printf '  <item type="id" name="%s"/>\n  <public type="id" name="%s" id="0x%x"/>\n' "$name" "$name" "$value"
    done
  echo '</resources>'
} > "$MERGED_RES/values/pinned_ids.xml"

# aapt: the app's res first (it wins), then each main AAR's res as an overlay;
# R.java for the app package and for the package of every main AAR.
set -- -S "$MERGED_RES"
packages=""
for aar in "$AAR_DIR"/*.aar; do
  [ -e "$aar" ] || continue
  out="$WORK_DIR/$(basename "$aar" .aar)"
  if [ -d "$out/res" ]; then set -- "$@" -S "$out/res"; fi
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then packages="${packages:+$packages:}$pkg"; fi
done
if [ -d "$ASSETS_DIR" ]; then set -- "$@" -A "$ASSETS_DIR"; fi

set -- package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK_APK" "$@" \
  ${packages:+--extra-packages "$packages"} -J "$R_DIR" -F "$RESOURCE_APK"
rm -rf "$R_DIR" && mkdir -p "$R_DIR" "$(dirname "$RESOURCE_APK")"
echo "aapt $*" > "$(dirname "$RESOURCE_APK")/aapt-command.txt"
aapt "$@"

mkdir -p "$(dirname "$TEST_CONFIG")"
cat > "$TEST_CONFIG" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$RESOURCE_APK
android_custom_package=$APP_PACKAGE
EOF
