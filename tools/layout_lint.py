#!/usr/bin/env python3
"""Lists layouts whose views have no order: LinearLayout without orientation (2+ children),
a match_parent child ahead of siblings along a LinearLayout's axis, and 3+ children with no place
in a FrameLayout / RelativeLayout / ConstraintLayout. Usage: python3 tools/layout_lint.py [res/layout dir or files]"""
import sys, os, glob
import xml.etree.ElementTree as ET
A = '{http://schemas.android.com/apk/res/android}'
P = '{http://schemas.android.com/apk/res-auto}'
def short(tag): return tag.rsplit('.', 1)[-1]
def is_kind(tag, *names): return short(tag) in names or any(short(tag).endswith(n) for n in names)
def placed_frame(c): return c.get(A+'layout_gravity') is not None or any(c.get(A+k) for k in ('layout_marginTop','layout_marginBottom','layout_marginStart','layout_margin','layout_marginVertical'))
def placed_rel(c): return any(k.startswith(A+'layout_') and k not in (A+'layout_width',A+'layout_height') and 'margin' not in k for k in c.attrib)
def placed_con(c): return any(k.startswith(P+'layout_constraint') for k in c.attrib)
def check(path):
    out = []
    try: root = ET.parse(path).getroot()
    except ET.ParseError as e: return ['parse error %s' % e]
    def walk(el):
        kids = [c for c in el if not c.tag.startswith('{') and c.tag not in ('requestFocus', 'tag')]
        vis = [c for c in kids if c.get(A+'visibility') != 'gone']
        ident = el.get(A+'id', short(el.tag))
        t = el.tag
        if is_kind(t, 'LinearLayout', 'LinearLayoutCompat'):
            o = el.get(A+'orientation')
            if o is None and len(vis) >= 2:
                out.append('%s: LinearLayout without orientation, %d children' % (ident, len(vis)))
            axis = A + ('layout_height' if o == 'vertical' else 'layout_width')
            for i, c in enumerate(vis[:-1]):
                if c.get(axis) in ('match_parent', 'fill_parent') and not c.get(A+'layout_weight'):
                    out.append('%s: %s is match_parent along the axis ahead of %d views' % (ident, c.get(A+'id', short(c.tag)), len(vis)-1-i))
                    break
        elif is_kind(t, 'FrameLayout', 'CardView', 'MaterialCardView', 'ScrollView', 'NestedScrollView'):
            unplaced = [c for c in vis if not placed_frame(c)]
            if len(unplaced) >= 3:
                out.append('%s: %d children with no gravity in a frame' % (ident, len(unplaced)))
        elif is_kind(t, 'RelativeLayout'):
            unplaced = [c for c in vis if not placed_rel(c)]
            if len(unplaced) >= 3:
                out.append('%s: %d children with no rule in a RelativeLayout' % (ident, len(unplaced)))
        elif is_kind(t, 'ConstraintLayout'):
            unplaced = [c for c in vis if not placed_con(c) and short(c.tag) not in ('Guideline','Group','Barrier')]
            if len(unplaced) >= 3:
                out.append('%s: %d children with no constraint' % (ident, len(unplaced)))
        for c in kids: walk(c)
    walk(root)
    return out
args = sys.argv[1:] or ['src/main/res/layout']
files = []
for a in args: files += sorted(glob.glob(os.path.join(a, '*.xml'))) if os.path.isdir(a) else [a]
n = 0
for f in files:
    r = check(f)
    if r:
        n += 1
        print(os.path.basename(f)); [print('   ', x) for x in r]
print('%d of %d layouts flagged' % (n, len(files)), file=sys.stderr)
