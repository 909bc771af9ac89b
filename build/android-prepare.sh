#!/usr/bin/env bash
# Android step of the Maven build, run by maven-antrun-plugin in the generate-sources phase.
#   $1 project basedir   $2 build dir (target)
#   $3 extra R packages for app code, colon separated (may be empty)
#   $4 extended regex: AARs whose path matches contribute classes but NOT res/ (may be empty)
# Inputs : src/main/AndroidManifest.xml, src/main/res
#          target/aars-main.txt  absolute paths of compile/runtime-scope AARs, in Maven class path order
#          target/aars-test.txt  absolute paths of test-only AARs            (both from dependency:build-classpath)
# Outputs: target/aars/NNN_<name>/   every main AAR unpacked (res/, AndroidManifest.xml, classes.jar, libs/)
#          target/classes/           classes.jar + libs/*.jar of main AARs   (=> compile and test class path)
#          target/test-classes/      classes.jar + libs/*.jar of test AARs   (=> test class path)
#          target/generated-sources/r/**/R.java   app package, every AAR package, extra packages: same ids
#          target/resources.ap_      compiled resources + binary manifest (the resource APK Robolectric loads)
#          target/generated-test-resources/robolectric/com/android/tools/test_config.properties
set -euo pipefail
export LC_ALL=C
BASE=$1
OUT=$2
EXTRA_APP_PACKAGES=${3:-}
SKIP_RES_REGEX=${4:-}
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "ERROR: $tool missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "ERROR: $FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

read_list() { # $1 = file written by dependency:build-classpath (':'-separated, no trailing newline)
  local -a items=()
  [ -s "$1" ] && IFS=':' read -r -a items < "$1" || true
  printf '%s\n' "${items[@]}" | grep -v '^$' || true
}

# Classes of all AARs of one list into a fresh staging folder, first on the class path wins (unzip -n),
# then copied over the output folder.
stage_classes() { # $1 = list file, $2 = staging folder, $3 = destination
  rm -rf "$2"; mkdir -p "$2" "$3"
  local aar tmp
  while read -r aar; do
    tmp=$(mktemp -d)
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -n "$jar" -d "$2"; fi
    done
    rm -rf "$tmp"
  done < <(read_list "$1")
  rm -rf "$2/META-INF"
  cp -a "$2/." "$3/"
}

MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PKG=$(grep -o -m1 'package="[^"]*"' "$MANIFEST" | cut -d'"' -f2)

# ---- 1. AAR classes onto the class paths
stage_classes "$OUT/aars-main.txt" "$OUT/aar-classes" "$OUT/classes"
stage_classes "$OUT/aars-test.txt" "$OUT/aar-test-classes" "$OUT/test-classes"

# ---- 2. unpack main AARs; collect res/ folders and package names
rm -rf "$OUT/aars"; mkdir -p "$OUT/aars"
RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
n=0
while read -r aar; do
  n=$((n + 1))
  dir=$(printf '%s/aars/%03d_%s' "$OUT" "$n" "$(basename "$aar" .aar)")
  unzip -q -o "$aar" -d "$dir"
  # an R class for the AAR's package, unless its R.txt says its code uses no resources
  if [ ! -f "$dir/R.txt" ] || [ -s "$dir/R.txt" ]; then
    PKGS+=("$(grep -o -m1 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
  fi
  if [ -n "$SKIP_RES_REGEX" ] && [[ $aar =~ $SKIP_RES_REGEX ]]; then
    continue
  fi
  if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f -print -quit)" ]; then
    RES_ARGS+=(-S "$dir/res")   # class path order: consumers before their dependencies; first -S wins
  fi
done < <(read_list "$OUT/aars-main.txt")
R_PACKAGES=$(printf '%s\n' ${EXTRA_APP_PACKAGES//:/ } "${PKGS[@]}" | grep -vx "$APP_PKG" | awk '!seen[$0]++' | paste -sd: -)

# ---- 3. aapt: R.java for every package + resource APK
GEN=$OUT/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
echo "android-prepare: aapt with $(( ${#RES_ARGS[@]} / 2 )) res folders, $(echo "$R_PACKAGES" | tr ':' '\n' | wc -l) extra R packages"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" \
  "${RES_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --extra-packages "$R_PACKAGES" \
  -F "$OUT/resources.ap_"

# ---- sanity: every symbol an AAR's R.txt lists must exist in the merged R (else NoSuchFieldError at run time)
APP_R=$GEN/$(echo "$APP_PKG" | tr . /)/R.java
awk '/^    public static final class /{t=$5} /^        public static final int/{n=$0; sub(/.*public static final int(\[\])? /,"",n); sub(/[ =].*/,"",n); print t"/"n}' \
  "$APP_R" | sort -u > "$OUT/r-symbols.txt"
for dir in "$OUT"/aars/*/; do
  [ -s "$dir/R.txt" ] || continue
  missing=$(awk '{print $2"/"$3}' "$dir/R.txt" | sort -u | comm -23 - "$OUT/r-symbols.txt")
  if [ -n "$missing" ]; then
    echo "WARNING: $(basename "$dir"): $(echo "$missing" | wc -l) R.txt symbols missing from merged resources (NoSuchFieldError if its code reads them), e.g. $(echo "$missing" | head -3 | paste -sd' ' -)"
  fi
done

# ---- 4. Robolectric "build system API" config
CFG=$OUT/generated-test-resources/robolectric/com/android/tools
mkdir -p "$CFG"
cat > "$CFG/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$APP_PKG
PROPS
echo "android-prepare: wrote $OUT/resources.ap_ and $CFG/test_config.properties"
