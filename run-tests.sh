#!/bin/sh
# One command from a clean clone: installs Debian's aapt and framework-res if missing, then builds and tests.
set -e
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update && apt-get install -y aapt android-framework-res
fi
exec mvn -B -ntp clean test "$@"
