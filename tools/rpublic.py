#!/usr/bin/env python3
# Pins the ids of the hand-written R.java in the resource APK: writes values/public.xml (every R.java name that a
# resource folder defines keeps its value) and values/ids.xml (every R.id) into the given output res folder.
import os, re, sys
rjava, out, resdirs = sys.argv[1], sys.argv[2], sys.argv[3:]
FILE_TYPES = {'anim', 'animator', 'drawable', 'font', 'interpolator', 'layout', 'menu', 'mipmap', 'raw', 'transition', 'xml'}
defined, styles = {}, {}
for res in resdirs:
    for d in os.listdir(res):
        t = d.split('-')[0]
        for f in os.listdir(os.path.join(res, d)):
            if t in FILE_TYPES:
                defined.setdefault(t, set()).add(f.split('.')[0])
            elif t == 'values' and f.endswith('.xml'):
                text = open(os.path.join(res, d, f), encoding='utf-8').read()
                for m in re.finditer(r'<(\w[\w-]*)\s[^>]*?name="([^"]+)"', text):
                    tag, name = m.group(1), m.group(2)
                    typ = re.search(r'type="(\w+)"', m.group(0))
                    tag = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': None,
                           'item': typ.group(1) if typ else None, 'enum': None, 'flag': None, 'public': None}.get(tag, tag)
                    if tag and not name.startswith('android:'):
                        defined.setdefault(tag, set()).add(name.replace('.', '_'))
                    if tag == 'style':
                        styles[name.replace('.', '_')] = name
pins, ids, cls = [], [], None
for line in open(rjava, encoding='utf-8'):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        cls = m.group(1)
    m = re.match(r'\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
    if m and cls not in (None, 'styleable'):
        name, value = m.group(1), int(m.group(2), 0)
        if cls == 'id':
            ids.append(f'  <item type="id" name="{name}"/>')
        elif name not in defined.get(cls, ()):
            continue
        real = styles.get(name, name) if cls == 'style' else name
        if cls in ('attr', 'anim'):  # aapt v1 wants attr first; swaptypes.py swaps 0x7f01 and 0x7f04 back afterwards
            value ^= 0x050000
        pins.append(f'  <public type="{cls}" name="{real}" id="0x{value:08x}"/>')
os.makedirs(os.path.join(out, 'values'), exist_ok=True)
open(os.path.join(out, 'values', 'public.xml'), 'w').write('<resources>\n' + '\n'.join(pins) + '\n</resources>\n')
open(os.path.join(out, 'values', 'ids.xml'), 'w').write('<resources>\n' + '\n'.join(ids) + '\n</resources>\n')
print(f'public.xml: {len(pins)} pinned ids', file=sys.stderr)
