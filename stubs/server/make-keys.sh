#!/usr/bin/env bash
# Build-time settings of the stand-in server (stubs/server): its TLS key, a trust store holding
# its certificate for the app's JVM, and a hosts file that maps every host the app calls to the
# server's bind address. Arguments: output directory, bind address.
set -euo pipefail
out=$1
bind=$2
hosts=(main.example hotel.example preview.example prod.service.example staging.service.example
  api.media-platform.example tls-cn-beijing.volces.com stats-primary.example stats-secondary.example
  stats-test.example agreement.example agreements.example report.analytics.example datareport.cloud.ottcn.com)
mkdir -p "$out"
if [ ! -f "$out/stub-trust.p12" ]; then
  san=$(printf 'dns:%s,' "${hosts[@]}")
  rm -f "$out/stub-server.p12" "$out/stub-server.crt"
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=main.example \
    -ext "SAN=${san%,}" -keystore "$out/stub-server.p12" -storetype PKCS12 -storepass changeit -keypass changeit \
    >"$out/stub-keys.log" 2>&1
  keytool -exportcert -alias stub -keystore "$out/stub-server.p12" -storepass changeit -file "$out/stub-server.crt" \
    >>"$out/stub-keys.log" 2>&1
  keytool -importcert -noprompt -alias stub -file "$out/stub-server.crt" -keystore "$out/stub-trust.p12" \
    -storetype PKCS12 -storepass changeit >>"$out/stub-keys.log" 2>&1
fi
{
  echo "127.0.0.1 localhost"
  printf "$bind %s\n" "${hosts[@]}"
} > "$out/stub-hosts"
