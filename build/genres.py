#!/usr/bin/env python3
"""Writes the resources that the Java code names and src/main/res lacks (run from the project root).

The first commit has no res/. This reads every R.<type>.<name> reference under src/main/java and
stubs/java and adds what is missing, leaving existing files and entries alone:
- layouts: one per R.layout name, holding the views that the classes using it look up (@BindView
  fields, findViewById casts, adapter holder calls), typed as the code casts them;
- ids, strings, colours, dimens: values/gen_*.xml;
- drawables and mipmaps: a small solid PNG placeholder each; raw sounds: a short tone.
"""
import collections, os, re, struct, sys, zlib, hashlib, math

ROOTS = ['src/main/java', 'stubs/java']
RES = 'src/main/res'

ANDROID_SIMPLE = {'View', 'ViewStub', 'SurfaceView', 'TextureView'}
ABSTRACT = {'ViewGroup': 'LinearLayout', 'CompoundButton': 'CheckBox', 'AbsListView': 'ListView',
            'AdapterView': 'ListView', 'AbsSeekBar': 'SeekBar', 'AbsSpinner': 'Spinner',
            'View': 'TextView', 'TextView': 'TextView'}
CONTAINERS = {'RecyclerView', 'ListView', 'GridView', 'ViewPager', 'WebView', 'FrameLayout',
              'ExpandableListView', 'SwipeRefreshLayout', 'ScrollView', 'NestedScrollView',
              'XListView', 'SwipeMenuRecyclerView', 'MarsSwipeRefreshLayout', 'NoScrollViewPager',
              'ViewPagerEx', 'SliderLayout', 'TouchableRecyclerView'}
HOLDER_TYPES = {'setText': 'TextView', 'setTextColor': 'TextView', 'setImageResource': 'ImageView',
                'setImageBitmap': 'ImageView', 'setImageDrawable': 'ImageView', 'setChecked': 'CheckBox',
                'setOnCheckedChangeListener': 'CheckBox', 'setProgress': 'ProgressBar',
                'setMax': 'ProgressBar', 'setRating': 'RatingBar', 'linkify': 'TextView',
                'setTypeface': 'TextView', 'setImageUrl': 'ImageView'}


def java_files():
    for top in ROOTS:
        for root, _, fs in os.walk(top):
            for f in fs:
                if f.endswith('.java'):
                    yield os.path.join(root, f)


def strip_comments(s):
    s = re.sub(r'/\*.*?\*/', lambda m: re.sub(r'[^\n]', ' ', m.group(0)), s, flags=re.S)
    return re.sub(r'//[^\n]*', '', s)


files = {}
for p in java_files():
    files[p] = strip_comments(open(p, encoding='utf-8', errors='replace').read())

# ---- types: simple name -> fully qualified, per file (imports, same package, known packages)
pkg_of = {}
classes_by_simple = collections.defaultdict(list)
for p, s in files.items():
    m = re.search(r'^\s*package\s+([\w.]+)\s*;', s, re.M)
    pkg = m.group(1) if m else ''
    pkg_of[p] = pkg
    name = os.path.basename(p)[:-5]
    classes_by_simple[name].append((pkg + '.' + name) if pkg else name)

WIDGETS = set('''TextView EditText Button ImageView ImageButton CheckBox RadioButton RadioGroup ToggleButton Switch
LinearLayout RelativeLayout FrameLayout TableLayout GridLayout ScrollView HorizontalScrollView ListView GridView
ExpandableListView Spinner ProgressBar SeekBar RatingBar ViewFlipper ViewSwitcher ViewAnimator TextSwitcher
ImageSwitcher CheckedTextView Chronometer AutoCompleteTextView VideoView TabHost TabWidget AbsoluteLayout
MultiAutoCompleteTextView NumberPicker DatePicker TimePicker CalendarView Toolbar Space'''.split())


def resolve(p, t):
    t = t.split('<')[0].strip()
    if '.' in t and t[0].islower():
        return t
    t = t.split('.')[-1] if '.' in t else t
    if t in ABSTRACT and t not in ('View', 'TextView'):
        return ABSTRACT[t]
    s = files[p]
    m = re.search(r'^\s*import\s+([\w.]+\.' + re.escape(t) + r')\s*;', s, re.M)
    if m:
        fq = m.group(1)
        if fq.startswith('android.widget.') or fq.startswith('android.view.') or fq.startswith('android.webkit.'):
            return fq.split('.')[-1]
        return fq
    if t in WIDGETS or t in ANDROID_SIMPLE or t == 'WebView':
        return t
    cands = classes_by_simple.get(t, [])
    for c in cands:
        if c.rsplit('.', 1)[0] == pkg_of[p]:
            return c
    if len(cands) == 1:
        return cands[0]
    return None


# ---- class spans per file, so that ids and layouts can be paired by the class that uses them
def class_spans(s):
    spans = []
    for m in re.finditer(r'\b(class|interface|enum)\s+(\w+)[^{;]*\{', s):
        start = m.end() - 1
        depth = 0
        for i in range(start, len(s)):
            c = s[i]
            if c == '{':
                depth += 1
            elif c == '}':
                depth -= 1
                if depth == 0:
                    spans.append((m.group(2), start, i))
                    break
    return spans


def owner(spans, pos):
    best = None
    for name, a, b in spans:
        if a <= pos <= b and (best is None or a > best[1]):
            best = (name, a, b)
    return best[0] if best else None


ref_all = collections.defaultdict(set)
layout_users = collections.defaultdict(set)     # layout -> {(file, class)}
class_ids = collections.defaultdict(dict)        # (file, class) -> {id: type or None}
container_ids = set()
string_args = {}


def note(key, i, t):
    d = class_ids[key]
    if t is None:
        d.setdefault(i, None)
    elif d.get(i) in (None, 'TextView') or t in CONTAINERS:
        d[i] = t


for p, s in files.items():
    for t, n in re.findall(r'\bR\.([a-z]+)\s*\.\s*(\w+)', s):
        ref_all[t].add(n)
    spans = class_spans(s)
    top = os.path.basename(p)[:-5]
    binder_of = None
    if '$$ViewBinder' in top:
        binder_of = top.split('$$')[0].split('$')[-1]
    for m in re.finditer(r'\bR\.layout\s*\.\s*(\w+)', s):
        layout_users[m.group(1)].add((p, owner(spans, m.start()) or top))
    # @BindView fields
    for m in re.finditer(r'@BindView\s*\(\s*R\.id\.(\w+)\s*\)\s*(?:@\w+\s*)*(?:(?:public|protected|private|static|final)\s+)*([\w.<>]+)\s+\w+\s*;', s):
        note((p, owner(spans, m.start()) or top), m.group(1), resolve(p, m.group(2)))
    for m in re.finditer(r'@OnClick\s*\(([^)]*)\)', s):
        for i in re.findall(r'R\.id\.(\w+)', m.group(1)):
            note((p, owner(spans, m.start()) or top), i, None)
    # casts and typed assignments around id lookups
    for m in re.finditer(r'R\.id\.(\w+)', s):
        i = m.group(1)
        key = (p, owner(spans, m.start()) or top)
        if binder_of:
            key = (p.replace(top + '.java', top.split('$$')[0] + '.java'), binder_of)
        before = s[max(0, m.start() - 160):m.start()]
        after = s[m.end():m.end() + 40]
        t = None
        c = re.search(r'\(\s*([A-Z][\w.]*)\s*\)\s*[\w.()]*?(?:findViewById|findView|findById|getView)\s*\(\s*(?:\w+\s*,\s*)?$', before)
        if c:
            t = resolve(p, c.group(1))
        else:
            c = re.search(r'\b([A-Z][\w.]*)(?:<[^>]*>)?\s+\w+\s*=\s*[\w.()]*?(?:findViewById|findView|findById|getView)\s*\(\s*(?:\w+\s*,\s*)?$', before)
            if c and c.group(1) not in ('View', 'Object'):
                t = resolve(p, c.group(1))
        h = re.search(r'\.(\w+)\s*\(\s*$', before)
        if t is None and h and h.group(1) in HOLDER_TYPES:
            t = HOLDER_TYPES[h.group(1)]
        if re.search(r'(\.replace|\.add|addFragmentToActivity|loadRootFragment|\.add\w*Fragment\w*)\s*\([^;]*$', before[-80:]):
            container_ids.add(i)
            t = 'FrameLayout'
        if re.search(r'^\s*\)', after) and re.search(r'\bcase\s*$', before[-20:]):
            pass
        if binder_of and not t:
            continue
        note(key, i, t)
    for m in re.finditer(r'getString\s*\(\s*R\.string\.(\w+)\s*,', s):
        # count the format arguments up to the closing parenthesis
        depth, i, args = 1, m.end(), 1
        while i < len(s) and depth:
            c = s[i]
            if c in '([{':
                depth += 1
            elif c in ')]}':
                depth -= 1
            elif c == ',' and depth == 1:
                args += 1
            i += 1
        string_args[m.group(1)] = max(string_args.get(m.group(1), 0), args)

# ---- helpers to write files
def write_if_missing(path, text):
    if os.path.exists(path):
        return False
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write(text)
    return True


def existing_names(kind):
    names = set()
    vdir = os.path.join(RES, 'values')
    if os.path.isdir(vdir):
        for f in os.listdir(vdir):
            s = open(os.path.join(vdir, f), encoding='utf-8').read()
            names |= set(re.findall(r'<%s[^>]*name="([^"]+)"' % kind, s))
            if kind == 'id':
                names |= set(re.findall(r'<item[^>]*type="id"[^>]*name="([^"]+)"', s))
                names |= set(re.findall(r'<item[^>]*name="([^"]+)"[^>]*type="id"', s))
    return names


def append_values(fname, entries):
    if not entries:
        return
    path = os.path.join(RES, 'values', fname)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    if os.path.exists(path):
        s = open(path, encoding='utf-8').read().rstrip()
        assert s.endswith('</resources>')
        s = s[:-len('</resources>')]
    else:
        s = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
    s += ''.join('    %s\n' % e for e in entries) + '</resources>\n'
    open(path, 'w', encoding='utf-8').write(s)


def words(name):
    w = re.sub(r'([a-z])([A-Z])', r'\1 \2', name).replace('_', ' ').strip()
    return w[:1].upper() + w[1:]


def esc(t):
    return t.replace('&', '&amp;').replace('<', '&lt;').replace("'", "\\'").replace('"', '\\"')


# ---- ids
have = existing_names('id')
append_values('gen_ids.xml', ['<item type="id" name="%s" />' % n for n in sorted(ref_all['id']) if n not in have])

# ---- strings
have = existing_names('string')
ent = []
for n in sorted(ref_all['string']):
    if n in have:
        continue
    text = esc(words(n))
    k = string_args.get(n, 0)
    if k:
        text += ' ' + ' '.join('%%%d$s' % (j + 1) for j in range(k))
    ent.append('<string name="%s">%s</string>' % (n, text))
append_values('gen_strings.xml', ent)

# ---- colours
have = existing_names('color')
NAMED = {'coral': '#FF7F50', 'green': '#4CAF50', 'violet': '#8A2BE2', 'skyblue': '#87CEEB', 'white': '#FFFFFF',
         'black': '#000000', 'red': '#E53935', 'blue': '#1E88E5', 'gray': '#9E9E9E', 'grey': '#9E9E9E',
         'yellow': '#FDD835', 'orange': '#FB8C00', 'transparent': '#00000000'}


def color_for(n):
    m = re.search(r'(?:^|_)c?_?([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$', n)
    if m:
        return '#' + m.group(1)
    for k, v in NAMED.items():
        if n.lower().endswith(k):
            return v
    if 'unselect' in n or 'normal' in n or 'no_' in n:
        return '#9E9E9E'
    h = hashlib.md5(n.encode()).hexdigest()
    return '#' + ''.join('%02X' % (0x30 + int(h[i:i + 2], 16) % 0x90) for i in (0, 2, 4))


append_values('gen_colors.xml', ['<color name="%s">%s</color>' % (n, color_for(n)) for n in sorted(ref_all['color']) if n not in have])

# ---- dimens
have = existing_names('dimen')
append_values('gen_dimens.xml', ['<dimen name="%s">%s</dimen>' % (n, '14sp' if 'text' in n else '12dp' if 'padding' in n else '48dp')
                                  for n in sorted(ref_all['dimen']) if n not in have])


# ---- drawables and mipmaps: one small solid PNG each
def png(path, rgba, size=24):
    raw = b''.join(b'\0' + bytes(rgba) * size for _ in range(size))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    data = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 6, 0, 0, 0)) \
        + chunk(b'IDAT', zlib.compress(raw, 9)) + chunk(b'IEND', b'')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'wb').write(data)


def art_colour(n):
    if re.search(r'(unselect|normal|_nor|_off|unchecked|disable|default)', n):
        return (158, 158, 158, 255)
    if re.search(r'(select|press|_on\b|_on_|checked|focus|active)', n):
        return (255, 152, 0, 255)
    if re.search(r'(bg|background)', n):
        return (236, 239, 241, 255)
    h = hashlib.md5(n.encode()).digest()
    return (40 + h[0] % 160, 40 + h[1] % 160, 40 + h[2] % 160, 255)


def art_exists(kind, n):
    for d in os.listdir(RES) if os.path.isdir(RES) else []:
        if d.split('-')[0] == kind:
            for f in os.listdir(os.path.join(RES, d)):
                if f.rsplit('.', 2)[0] == n or f.split('.')[0] == n:
                    return True
    return False


for kind in ('drawable', 'mipmap'):
    for n in sorted(ref_all[kind]):
        if not art_exists(kind, n):
            png(os.path.join(RES, kind, n + '.png'), art_colour(n))

# ---- raw sounds: a short tone
for n in sorted(ref_all['raw']):
    if not art_exists('raw', n):
        rate, secs = 8000, 0.2
        frames = b''.join(struct.pack('<h', int(8000 * math.sin(2 * math.pi * 880 * i / rate))) for i in range(int(rate * secs)))
        hdr = b'RIFF' + struct.pack('<I', 36 + len(frames)) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, rate, rate * 2, 2, 16) \
            + b'data' + struct.pack('<I', len(frames))
        os.makedirs(os.path.join(RES, 'raw'), exist_ok=True)
        open(os.path.join(RES, 'raw', n + '.wav'), 'wb').write(hdr + frames)

# ---- layouts
SUPPORT_ROOT_ONLY = set()


def element(i, t, item=False):
    t = t or ('FrameLayout' if i in container_ids else 'TextView')
    simple = t.split('.')[-1]
    big = not item and simple in CONTAINERS or not simple.endswith('TabLayout') and any(k in simple for k in ('Recycler', 'ListView', 'Pager', 'WebView', 'Layout', 'ScrollView', 'GridView'))
    attrs = ['android:id="@id/%s"' % i,
             'android:layout_width="match_parent"' if big or simple in ('EditText', 'Button') else 'android:layout_width="wrap_content"',
             'android:layout_height="0dp"\n        android:layout_weight="1"' if big else 'android:layout_height="wrap_content"']
    if simple in ('TextView', 'Button', 'CheckBox', 'RadioButton', 'CheckedTextView') and '.' not in t:
        attrs.append('android:text="%s"' % esc(words(i)))
    if simple == 'EditText':
        attrs.append('android:hint="%s"' % esc(words(i)))
    if simple in ('ImageView', 'ImageButton'):
        attrs[1] = 'android:layout_width="48dp"'
        attrs[2] = 'android:layout_height="48dp"'
    return '    <%s\n        %s />\n' % (t, '\n        '.join(attrs))


written = 0
for lay in sorted(ref_all['layout']):
    path = os.path.join(RES, 'layout', lay + '.xml')
    if os.path.exists(path):
        continue
    ids = {}
    keys = set(layout_users.get(lay, ()))
    # Classes of the same file that use no layout themselves (view holders, listeners) bind into
    # the views of the layouts that the file inflates.
    for f, _ in list(keys):
        keys |= {k for k in class_ids if k[0] == f and not any(k in u for u in layout_users.values())}
    for key in keys:
        for i, t in class_ids.get(key, {}).items():
            if t or i not in ids:
                ids[i] = t or ids.get(i)
    item = 'item' in lay
    # A view named as the item's root is the root of the layout, holding the others.
    roots = [i for i, t in ids.items() if (i == lay + '_root' or 'item' in lay and i.endswith('item_root'))
             and (t or '').endswith('Layout')]
    root, rid = 'LinearLayout', ''
    if len(roots) == 1:
        rid = roots[0]
        root = ids.pop(rid)
    body = ''.join(element(i, t, item) for i, t in sorted(ids.items()))
    text = ('<?xml version="1.0" encoding="utf-8"?>\n<%s xmlns:android="http://schemas.android.com/apk/res/android"\n%s'
            '    android:layout_width="match_parent"\n    android:layout_height="%s"\n'
            '    android:orientation="vertical">\n%s</%s>\n') % (
        root, '    android:id="@id/%s"\n' % rid if rid else '', 'wrap_content' if item else 'match_parent', body, root)
    written += write_if_missing(path, text)
print('layouts written:', written, file=sys.stderr)
