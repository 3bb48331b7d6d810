#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources): basedir, extra R packages, excluded sources.
# 1. copies src/main/java and stubs/ (less the excluded files) to target/generated-sources/app, which Maven compiles
# 2. unpacks every AAR that maven-dependency-plugin copied to target/aars (jetifying the android.support ones)
#    and extracts its classes.jar (and libs/*.jar) into target/classes
# 3. links app + library resources with Debian's aapt into target/resources.ap_ and R.java
# 4. reverse-shades the Kotlin Android Extensions compiler plugin for kotlin-maven-plugin
set -euo pipefail
BASE=${1:?basedir}; APP_PKGS=${2:-}; EXCLUDES=${3:-}; T="$BASE/target"
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

SRC="$T/generated-sources/app"
rm -rf "$SRC" "$T/aar" "$T/generated-sources/r"; mkdir -p "$SRC" "$T/aar" "$T/classes" "$T/generated-sources/r"
cp -r "$BASE/src/main/java/." "$SRC/"
(cd "$BASE/stubs" && find . -name '*.java' -o -name '*.kt' | xargs -r cp --parents -t "$SRC")
for x in $EXCLUDES; do rm -rf "${SRC:?}/$x"; done

BT="$T/buildtools"
RES_ARGS=(); PKGS=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar); d="$T/aar/$name"; mkdir -p "$d"
  if [[ $name == refresh-* ]]; then
    java -cp "$(ls "$BT"/jet/*.jar | paste -sd:)" "$BASE/scripts/Jet.java" "$aar" "$T/jetified-$name.aar" >/dev/null
    aar="$T/jetified-$name.aar"
  fi
  (cd "$d" && jar xf "$aar")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd "$T/classes" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-era values files, made digestible for aapt 1: <id name=x/> -> <item type="id" name=x/>,
    # and no format="..." on android: attrs re-declared inside a declare-styleable
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"( */>|>[^<]*</id>)#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    RES_ARGS+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
# aapt 1 does not declare ids first seen as @id/x (before their @+id/x); declare every id up front
IDS="$T/aapt-ids/res/values"; mkdir -p "$IDS"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$BASE/src/main/res" "$T"/aar/*/res 2>/dev/null | sed -E 's#@\+?id/##' | sort -u \
    | grep -vxFf <(grep -rhoE 'type="id" name="[^"]+"' "$BASE/src/main/res/values" 2>/dev/null | sed -E 's/.*name="([^"]+)"/\1/') \
    | sed -E 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/ids.xml"
RES_ARGS+=(-S "$T/aapt-ids/res")
EXTRA=$( (printf '%s\n' "${PKGS[@]}"; tr ':' '\n' <<<"$APP_PKGS") | grep . | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" $([ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets") \
  --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$T/resources.ap_"

# Kotlin Android Extensions (kotlinx.android.synthetic) plugin, unshaded for the plain kotlin-compiler
java -cp "$BT/asm.jar:$BT/asm-commons.jar" "$BASE/scripts/Unshade.java" "$BT/kotlin-android-extensions.jar" "$BT/kae-unshaded.jar"
