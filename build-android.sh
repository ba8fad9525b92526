#!/usr/bin/env bash
# Android resource step for a plain-Maven build (no Android SDK, no Gradle).
# Called by exec-maven-plugin in generate-sources:
#   build-android.sh <basedir> <build dir> <java.home>
# Needs Debian packages: aapt, android-framework-res.
set -euo pipefail
BASE=$1
OUT=$2
JAR="$3/bin/jar"
[ -x "$JAR" ] || JAR=jar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

AARS=$OUT/aars            # exploded AARs
GEN=$OUT/generated-sources/r
APK=$OUT/android/resources.ap_
mkdir -p "$AARS" "$OUT/classes" "$OUT/test-classes/com/android/tools" "$OUT/android"

export LC_ALL=C
declare_ids() { # $1 = res dir: write values/aapt1_ids.xml with every @+id not yet declared as <item type="id">
    local res=$1 f=$1/values/aapt1_ids.xml
    local ids declared
    ids=$(grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$res" | sed 's#@+id/##' | sort -u || true)
    declared=$(cat "$res"/values/*.xml 2>/dev/null | grep -oE '<item type="id" name="[^"]+"' | sed -E 's/.*name="([^"]+)"/\1/' | sort -u || true)
    mkdir -p "$res/values"
    { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
      comm -23 <(echo "$ids") <(echo "$declared") | sed -E '/^$/d; s#.*#    <item type="id" name="&"/>#'
      echo '</resources>'; } > "$f"
}

# 1. explode every AAR copied by maven-dependency-plugin; put its classes on the class path
#    (main AARs -> target/classes, test-only AARs -> target/test-classes).
explode() { # $1 = aar file, $2 = classes destination
    local aar=$1 dest=$2 dir="$AARS/$(basename "$1" .aar)"
    if [ ! -f "$dir/.exploded" ] || [ "$aar" -nt "$dir/.exploded" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        (cd "$dir" && "$JAR" xf "$aar")
        for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$j" ] && (cd "$dest" && "$JAR" xf "$j")
        done
        rm -rf "$dest/META-INF/MANIFEST.MF"
        # AAR values are written for aapt2; rewrite the two constructs aapt v1 rejects:
        #  <id name="x"/>                         -> <item type="id" name="x"/>
        #  <attr format="float" name="android:y"/> (format on a framework attr in a styleable) -> <attr name="android:y"/>
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
            # aapt v1 cannot resolve a forward @id/x to an @+id/x later in the same file: declare all ids
            declare_ids "$dir/res"
        fi
        touch "$dir/.exploded"
    fi
}
main_aars=()
for f in "$OUT"/aar-files/main/*.aar; do explode "$f" "$OUT/classes"; main_aars+=("$AARS/$(basename "$f" .aar)"); done
for f in "$OUT"/aar-files/test/*.aar; do [ -f "$f" ] && explode "$f" "$OUT/test-classes"; done

# 2. aapt v1: app res first (highest priority), then library res as overlays.
res_args=(-S "$BASE/src/main/res")
pkgs=()
for d in "${main_aars[@]}"; do
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
    # an R class for each library whose code uses resources (non-empty R.txt)
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

rm -rf "$GEN"; mkdir -p "$GEN"
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
"$AAPT" package -f -m --auto-add-overlay \
    -M "$BASE/src/main/AndroidManifest.xml" \
    -I "$FRAMEWORK" \
    "${res_args[@]}" "${asset_args[@]}" \
    -J "$GEN" --extra-packages "$extra" \
    -F "$APK"
# aapt v1 writes long javadoc into every R.java (~2 MB each, x25); drop comments to cut javac time
find "$GEN" -name R.java -print0 | xargs -0 perl -0777 -pi -e 's{/\*.*?\*/\n?}{}gs'

# 3. tell Robolectric where the app's manifest and resources are
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=mp4.to.mp3.media
PROPS
