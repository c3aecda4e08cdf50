#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes onto the class paths, res/ for aapt)
# and makes R and the resource package (target/app.ap_) with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/aar $T/generated-sources/r
res_args=()
packages=(com.pelmedor.commonlib com.jh.commonlib.precisecontrolcom com.jh.intelligentcommunicate
  com.jh.supervisecom com.jh.employeefiles com.jh.publicintelligentsupersion com.jh.albums
  com.pelmedor.cordova com.jh.tencentlive com.jh.commonlib.jhcommonbaseui net.calrorex.fileexplorer
  com.jh.common.jhstyle com.jh.xfunaiui com.jh.common.jhtool com.pelmedor.filemanagernewcomponent
  com.jh.common.jhnetwork com.jh.common.jhpicture)
for aar in $T/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  case "$name" in androidx.test*|org.robolectric*) out=$T/test-classes; test=1 ;; *) out=$T/classes; test= ;; esac
  if [ ! -e "$dir/.done" ] || [ ! -e "$out/.$name" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$out"
    done
    touch "$dir/.done" "$out/.$name"
  fi
  [ -n "$test" ] && continue
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]:1}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/app.ap_ --extra-packages "$extra"
