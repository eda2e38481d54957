#!/bin/sh -e
# Builds into target/, then tests a crash.
for a in org.robolectric:android-all:15-robolectric-14663667-2 com.getkeepsafe.relinker:relinker:1.4.5:aar; do
    mvn -q dependency:copy -Dartifact=$a -DoutputDirectory=target
done
(cd target && jar xf relinker-1.4.5.aar classes.jar)
javac -d target/classes -cp 'target/*' $(find src -name '*.java')
jdk=$(dirname $(dirname $(readlink -f $(command -v javac))))
gcc -shared -fPIC -I$jdk/include -I$jdk/include/linux -o target/libnative-crash-handler.so src/main/c/*.c
rm -f target/*.dmp
echo 41 > target/counter
! java -Djava.library.path=target -cp 'target/classes:target/*' com.kwai.breakpad.CrashExample target target/counter
grep -q doCrash target/*.dmp
[ $(cat target/counter) = 42 ]
echo 1 passed, 0 failed
