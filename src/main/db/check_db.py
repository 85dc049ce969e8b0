"""Checks the built database against what sentence.sql's header promises.

Usage: python3 check_db.py <database file>. Prints a summary; exits 1 on the first failure.
The parser below follows the markup of the header (DatabaseHelper.getDetail).
"""
import re
import sqlite3
import sys

LANGS = range(1, 15)
TARGET = 11


def parse(text):
    rows, i = [], 0
    while i < len(text):
        while i < len(text) and text[i].isspace():
            i += 1
        if i == len(text):
            break
        end = text.find("}", i)
        m = re.fullmatch(r"\s*([1-4])\s*:(.*)", text[i + 1:end], re.S) if text[i] == "{" and end > 0 else None
        if m:
            rows.append([m.group(1)] + [c.strip() for c in m.group(2).split("|")])
            i = end + 1
        else:
            end = i + 1
            while end < len(text) and not text[end].isspace() and text[end] != "{":
                end += 1
            rows.append(["0", text[i:end]])
            i = end
    return rows


def shape(text):
    """Tag -> candidate count; fails on a repeated tag or a stray brace."""
    rows = parse(text)
    tags = [r[0] for r in rows if r[0] != "0"]
    assert len(tags) == len(set(tags)), "repeated tag: " + text
    assert not any("{" in w or "}" in w for r in rows for w in r), "bad markup: " + text
    return {r[0]: len(r) - 1 for r in rows if r[0] != "0"}


def main(path):
    db = sqlite3.connect(path)
    q = lambda sql, *a: db.execute(sql, a).fetchall()
    ids = [r[0] for r in q("SELECT _id FROM sentence ORDER BY _id")]
    assert 1 in ids and 100 in ids, "sentences 1 and 100 are needed"
    for sid in ids:
        texts = dict(q("SELECT lang, text FROM sentence_text WHERE sentence = ?", sid))
        assert sorted(texts) == list(LANGS), "sentence %d lacks languages" % sid
        want = shape(texts[TARGET])
        assert all(2 <= n <= 3 for n in want.values()), "candidate count %d" % sid
        for lang, text in texts.items():
            assert shape(text) == want, "sentence %d lang %d: %s" % (sid, lang, text)
        voice = q("SELECT voice FROM sentence_text WHERE sentence = ? AND lang = ?", sid, TARGET)[0][0]
        assert shape(voice) == want, "voice shape %d" % sid
        assert all(re.fullmatch(r"a\d{3}", w) for r in parse(voice) for w in r[1:]), "voice id %d" % sid
        spoken = [r for r in parse(texts[TARGET]) if r[0] == "0" and re.search(r"\w", r[1])]
        assert len(spoken) == sum(1 for r in parse(voice) if r[0] == "0"), "voice per word %d" % sid
        for (text,) in q("SELECT text FROM pin WHERE sentence = ?", sid):
            assert shape(text) == want, "pin shape %d" % sid
        assert q("SELECT 1 FROM sentence s JOIN subcategory c ON c._id = s.subcategory WHERE s._id = ?",
                 sid), "sub-category of %d" % sid
    assert not q("SELECT 1 FROM subcategory c JOIN subcategory p ON p._id = c.parent"
                 " WHERE p.parent != 0 OR p.category != c.category OR p.theme != c.theme"), "second level"
    for (sub,) in q("SELECT _id FROM subcategory"):
        assert len(q("SELECT 1 FROM subcategory_name WHERE subcategory = ?", sub)) == 14, "names %d" % sub
    assert sorted(r[0] for r in q("SELECT DISTINCT category FROM subcategory")) == [1, 2, 3, 4]
    questions = q("SELECT _id FROM sentence WHERE text_type != 0")
    for (qid,) in questions:
        assert len(q("SELECT answer FROM answer a JOIN sentence s ON s._id = a.answer WHERE question = ?", qid)) >= 2
    tags = {t for (text,) in q("SELECT text FROM sentence_text") for t in shape(text)}
    pins = sorted(r[0] for r in q("SELECT DISTINCT user_lang FROM pin"))
    voices = sorted({w for (v,) in q("SELECT voice FROM sentence_text WHERE voice IS NOT NULL")
                     for r in parse(v) for w in r[1:]})
    print("ok: %d sentences %s, %d questions, tags %s, pins for users %s, voice ids %s..%s (%d)"
          % (len(ids), ids, len(questions), sorted(tags), pins, voices[0], voices[-1], len(voices)))


if __name__ == "__main__":
    try:
        main(sys.argv[1])
    except AssertionError as e:
        print("FAILED:", e)
        sys.exit(1)
