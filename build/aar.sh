#!/bin/sh
# Run by exec-maven-plugin (generate-sources), after maven-dependency-plugin listed the AARs in
# target/aars-main.txt and target/aars-test.txt (class path order). It
#  1. unzips each AAR into target/aar/ and its classes.jar into target/classes
#     (test-only AARs: target/test-classes);
#  2. runs aapt on src/main/res + every AAR's res/ (and assets/) against framework-res.apk
#     (API 29): target/resources.ap_ (for Robolectric) and the app's R.java + R.txt;
#  3. writes an R.java for each library package: the names in the AAR's R.txt that the app's
#     R.txt has, with the app's values (what the Android Gradle plugin does too).
set -eu
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || ! command -v zip >/dev/null || [ ! -f $FW ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip zip >/dev/null
fi
T=${BUILD_DIR:-target} R=${BUILD_DIR:-target}/generated-sources/r

unpack() {  # $1 = .aar, $2 = directory for its classes; prints where the AAR was unpacked
  d=$T/aar/$(basename "$1" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
    # aapt 10 rejects what aapt2 accepts: <id name="x"/>, a format on android: attrs,
    # and @id/x used before the @+id/x that declares it
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's#<id \(name="[^"]*"\) */>#<item type="id" \1/>#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' {} +
      find "$d/res" ! -path '*/values*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  echo "$d"
}

mkdir -p $T/aar $T/classes $T/test-classes
S= LIBS=
for aar in $(tr ':' ' ' < $T/aars-main.txt); do
  d=$(unpack "$aar" $T/classes)
  if [ -d "$d/res" ]; then S="$S -S $d/res"; fi
  if [ -d "$d/assets" ]; then S="$S -A $d/assets"; fi
  LIBS="$LIBS $d"
done
for aar in $(tr ':' ' ' < $T/aars-test.txt); do
  case ":$(cat $T/aars-main.txt):" in *":$aar:"*) ;; *) unpack "$aar" $T/test-classes >/dev/null ;; esac
done

A=; if [ -d src/main/assets ]; then A=src/main/assets; fi
if [ -f $T/resources.ap_ ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml $A $T/aars-main.txt build/aar.sh -newer $T/resources.ap_ | head -1)" ]; then
  exit 0  # resources and R classes are up to date
fi
rm -rf $R && mkdir -p $R
aapt package -f -m --auto-add-overlay -I $FW -M src/main/AndroidManifest.xml -S src/main/res ${A:+-A $A} $S \
  -J $R --output-text-symbols $T -F $T/resources.ap_
for d in $LIBS; do
  [ -s "$d/R.txt" ] || continue
  p=$(grep -o '[[:space:]]package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  mkdir -p "$R/$(echo "$p" | tr . /)"
  awk -v pkg="$p" '
    FNR == NR { v[$2 " " $3] = $1 == "int" ? $4 : substr($0, index($0, "{")); next }
    ($2 " " $3) in v { c[$2] = c[$2] "    public static final " $1 " " $3 " = " v[$2 " " $3] ";\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (t in c) printf "  public static final class %s {\n%s  }\n", t, c[t]
          print "}" }' $T/R.txt "$d/R.txt" > "$R/$(echo "$p" | tr . /)/R.java"
done
