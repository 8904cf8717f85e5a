#!/usr/bin/env bash
# Unzips the AARs that Maven copied into target/aars, puts their classes on the class paths
# and makes the R classes and the resource table with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/../.."
t=target
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
res=() pkgs=com.karumi.dexter
for aar in $t/aars/test/*.aar; do
    name=$(basename "$aar" .aar) dir=$t/aar/$name out=$t/test-classes
    [ -f $t/aars/main/$name.aar ] && out=$t/classes
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    # The project ships its own snackbar classes (src/main and stubs/).
    skip=() && [[ $name == material-* ]] && skip=(-x 'com/google/android/material/snackbar/*')
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $out "${skip[@]}"
    done
    [ $out = $t/classes ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "$pkgs" -J $t/generated-sources/r -F $t/resources.ap_
