#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes into the output folders
# (main AARs into target/classes, test ones into target/test-classes), and makes R.java and
# target/resources.ap_ with Debian's aapt from src/main/res and the AARs' res.
set -euo pipefail
t=target
res=(); pkgs=()
unpack() { # $1 aar, $2 where its classes go
  local d=$t/aar/x/$(basename "$1" .aar)
  rm -rf "$d"; mkdir -p "$d" "$2"; unzip -qo "$1" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'; fi
}
for a in $t/aar/main/*.aar; do
  unpack "$a" $t/classes
  d=$t/aar/x/$(basename "$a" .aar)
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
for a in $t/aar/test/*.aar; do unpack "$a" $t/test-classes; done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_
