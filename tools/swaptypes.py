#!/usr/bin/env python3
# aapt v1 insists that attr is the first type (0x7f01), while R.java keeps attr at 0x7f04 and anim at 0x7f01. The build
# pins attr at 0x7f01 and anim at 0x7f04, then this swaps the two type ids in the APK (resources.arsc and every
# compiled XML) and in the generated R.java files, so that the ids at run time are R.java's.
import os, re, struct, sys, zipfile
A, B = 0x01, 0x04

def swap_id(v):
    if v >> 24 == 0x7f and (v >> 16) & 0xff in (A, B):
        return (v & 0xff00ffff) | ((B if (v >> 16) & 0xff == A else A) << 16)
    return v

def patch_word(buf, off):
    struct.pack_into('<I', buf, off, swap_id(struct.unpack_from('<I', buf, off)[0]))

def patch_value(buf, off):  # Res_value: size(2) res0(1) dataType(1) data(4)
    if buf[off + 3] in (1, 2, 7, 8):
        patch_word(buf, off + 4)

def patch_arsc(buf):
    _, hsize, size = struct.unpack_from('<HHI', buf, 0)
    off = hsize
    while off < size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0200 and struct.unpack_from('<I', buf, off + 8)[0] == 0x7f:
            patch_package(buf, off, chsize, csize)
        off += csize

def patch_package(buf, start, hsize, size):
    type_strings = start + struct.unpack_from('<I', buf, start + 268)[0]
    pool_hsize = struct.unpack_from('<H', buf, type_strings + 2)[0]  # swap the names of types A and B
    ia, ib = type_strings + pool_hsize + 4 * (A - 1), type_strings + pool_hsize + 4 * (B - 1)
    sa, sb = buf[ia:ia + 4], buf[ib:ib + 4]
    buf[ia:ia + 4], buf[ib:ib + 4] = sb, sa
    off = start + hsize
    while off < start + size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype in (0x0201, 0x0202) and buf[off + 8] in (A, B):
            buf[off + 8] = B if buf[off + 8] == A else A
        if ctype == 0x0201:
            count, entries = struct.unpack_from('<II', buf, off + 12)
            for i in range(count):
                eo = struct.unpack_from('<I', buf, off + chsize + 4 * i)[0]
                if eo == 0xffffffff:
                    continue
                e = off + entries + eo
                esize, flags = struct.unpack_from('<HH', buf, e)
                if flags & 1:  # ResTable_map_entry: parent, count, then ResTable_map{name, Res_value}
                    patch_word(buf, e + 8)
                    n = struct.unpack_from('<I', buf, e + 12)[0]
                    for j in range(n):
                        m = e + esize + 12 * j
                        patch_word(buf, m)
                        patch_value(buf, m + 4)
                else:
                    patch_value(buf, e + esize)
        off += csize

def patch_xml(buf):
    _, hsize, size = struct.unpack_from('<HHI', buf, 0)
    off = hsize
    while off < size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0180:
            for o in range(off + chsize, off + csize, 4):
                patch_word(buf, o)
        elif ctype == 0x0102:
            astart, asize, acount = struct.unpack_from('<HHH', buf, off + chsize + 8)
            for i in range(acount):
                patch_value(buf, off + chsize + astart + asize * i + 12)
        elif ctype == 0x0104:
            patch_value(buf, off + chsize + 4)
        off += csize

apk, rdir = sys.argv[1], sys.argv[2]
zin = zipfile.ZipFile(apk)
tmp = apk + '.swap'
with zipfile.ZipFile(tmp, 'w') as zout:
    for info in zin.infolist():
        data = bytearray(zin.read(info))
        if info.filename == 'resources.arsc':
            patch_arsc(data)
        elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
            patch_xml(data)
        zout.writestr(info, bytes(data))
os.replace(tmp, apk)
pat = re.compile(r'0x7f0([14])([0-9a-f]{4})')
for root, _, files in os.walk(rdir):
    for f in files:
        p = os.path.join(root, f)
        t = open(p, encoding='utf-8').read()
        open(p, 'w', encoding='utf-8').write(pat.sub(lambda m: '0x7f0%s%s' % ('4' if m.group(1) == '1' else '1', m.group(2)), t))
