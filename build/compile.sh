#!/bin/sh
# Run by exec-maven-plugin (compile). Compiles src/main/java, stubs/*/ and the R classes with ECJ
# and -proceedOnError, so that every file yields classes (a method with an error throws when it runs).
# build/pending.txt lists the files that do not compile yet. The build fails when a file that it does
# not list has an error, and when a listed file compiles: then take it off the list
# (PENDING_UPDATE=1 mvn compile does that; a file that has left the list does not come back).
# PENDING_IGNORE=1 reports the same without failing, for work in progress.
set -eu
T=${BUILD_DIR:-target} LIST=build/pending.txt
AA=$T/tools/android-all-nojava.jar
# ECJ in Java 9+ mode stops on the classes android-all shares with the JDK (java.*, javax.*, org.xml, org.w3c): compile against a copy without them
if [ ! -f $AA ]; then
  cp "$(tr ':' '\n' < $T/cp-main.txt | grep '/android-all-')" $AA
  zip -qd $AA 'java/*' 'javax/*' 'org/xml/*' 'org/w3c/*'
fi
CP=$(tr ':' '\n' < $T/cp-main.txt | grep -v '/android-all-' | tr '\n' ':')$AA:$T/classes
SRC="src/main/java $T/generated-sources/r"
for d in stubs/*/; do if [ -d "$d" ]; then SRC="$SRC $d"; fi; done
java -Xmx3g -jar $T/tools/ecj.jar -11 -encoding UTF-8 -proceedOnError -nowarn -d $T/classes -cp "$CP" -log $T/ecj.log $SRC \
  > $T/ecj.out 2>&1 || true
grep -oE '^[0-9]+\. ERROR in [^ ]+' $T/ecj.log | sed -e 's/^.* ERROR in //' -e "s#^$(pwd)/##" | sort -u > $T/failing.txt
touch $LIST
sort -u $LIST > $T/pending.txt
comm -23 $T/failing.txt $T/pending.txt > $T/new-errors.txt
comm -13 $T/failing.txt $T/pending.txt > $T/now-compiling.txt
total=$(find $SRC -name '*.java' | grep -vc "^$T/")
echo "compile: $(( total - $(wc -l < $T/failing.txt) )) of $total files compile, $(wc -l < $T/pending.txt) pending (build/pending.txt); log: $T/ecj.log"
rc=0
if [ -s $T/new-errors.txt ]; then
  echo "compile: ERROR: files with errors that build/pending.txt does not list:"
  while read -r f; do
    awk -v f="$f" '/^[0-9]+\. ERROR in /{p = index($0, f) > 0} /^-+$/{p = 0} p' $T/ecj.log | head -40
  done < $T/new-errors.txt
  rc=1
fi
if [ -s $T/now-compiling.txt ]; then
  if [ "${PENDING_UPDATE:-}" = 1 ]; then
    comm -23 $T/pending.txt $T/now-compiling.txt > $LIST
    echo "compile: took $(wc -l < $T/now-compiling.txt) files that compile now off build/pending.txt"
  else
    echo "compile: ERROR: these files compile now; take them off build/pending.txt (PENDING_UPDATE=1 mvn compile):"
    cat $T/now-compiling.txt
    rc=1
  fi
fi
if [ "${PENDING_IGNORE:-}" = 1 ]; then rc=0; fi  # for work in progress: report only
exit $rc
