#!/usr/bin/env bash
# Packs the manifest and res/ into target/resources.ap_ against android-all ($1), keeping R.java's ids.
set -euo pipefail
rm -rf target/res && mkdir -p target && cp -r src/main/res target/res
for png in target/res/*/*.png; do  # the art's empty placeholders become blank 1x1 PNGs
  [ -s "$png" ] || base64 -d <<< iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAAC0lEQVR4nGNgAAIAAAUAAXpeqz8AAAAASUVORK5CYII= > "$png"
done
awk '/static final class/ { type = $5 }
  /static int/ { split($4, f, "[=;]"); name = f[1]; if (type == "style") gsub("_", ".", name)
    printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, f[2] }
  BEGIN { print "<resources>" } END { print "</resources>" }' \
  src/main/java/cl/sytador/progresopos/reportes/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/resources.ap_
