#!/bin/bash
# Builds the app and runs its test under Robolectric.
set -e
cd "$(dirname "$0")"
command -v aapt >/dev/null || { apt-get update; apt-get install -y aapt; }
[ -f target/ivy-2.5.3.jar ] || mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.3 -DoutputDirectory=target
for d in "org.robolectric android-all 14-robolectric-10818077" "org.robolectric robolectric 4.18.1" "junit junit 4.13.2"; do
  java -jar target/ivy-2.5.3.jar -dependency $d -confs default -retrieve "target/lib/[artifact]-[revision].[ext]" >/dev/null
done
unzip -oq target/lib/monitor-*.aar classes.jar -d target
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets -I target/lib/android-all-*.jar -F target/app.ap_
mkdir -p target/classes/com/android/tools
echo "android_resource_apk=$PWD/target/app.ap_" >target/classes/com/android/tools/test_config.properties
cp=target/classes:target/classes.jar:$(echo target/lib/*.jar | tr ' ' :)
javac -d target/classes -cp "$cp" $(find src stubs -name '*.java')
java -cp "$cp" org.junit.runner.JUnitCore com.alvevel.assistant.MainActivityTest
