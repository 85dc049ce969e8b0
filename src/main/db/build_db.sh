#!/bin/sh
# Builds the database asset src/main/assets/sentence_14L_10.png (a plain SQLite file, the name
# CopyFile reads) from sentence.sql, then checks it with check_db.py.
set -e
cd "$(dirname "$0")"
out=../assets/sentence_14L_10.png
rm -f "$out"
python3 - sentence.sql "$out" <<'PY'
import sqlite3, sys
db = sqlite3.connect(sys.argv[2])
db.executescript(open(sys.argv[1], encoding="utf-8").read())
db.commit()
db.execute("VACUUM")
db.close()
PY
python3 check_db.py "$out"
