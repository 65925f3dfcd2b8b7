#!/usr/bin/env python3
"""Android resource step of the Maven build (stdlib only).

Unpacks the AARs that maven-dependency-plugin listed (classes onto the class path, res/ to aapt),
rewrites library resources that Debian's aapt 10 cannot read, runs aapt over the app's res and
the libraries' res, and writes R.java for the app package and for every library package, plus the
test_config.properties that Robolectric reads.
"""
import argparse
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK_APK = '/usr/share/android-framework-res/framework-res.apk'
# Framework attributes newer than the framework-res.apk that aapt links against; they are dropped
# from the XML and put back into the styleable arrays with their real ids.
NEW_FRAMEWORK_ATTRS = {'lStar': 0x01010647}


def read_list(path):
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in re.split(r'[:\n]', text) if p.endswith('.aar')]


def unpack_aars(paths, dest_root, classes_dir):
    os.makedirs(dest_root, exist_ok=True)
    stamp = os.path.join(dest_root, '.stamp')
    digest = hashlib.sha1('\n'.join(paths).encode()).hexdigest()
    fresh = not (os.path.exists(stamp) and open(stamp).read() == digest)
    if fresh:
        shutil.rmtree(dest_root)
        os.makedirs(dest_root)
        if os.path.isdir(classes_dir):
            shutil.rmtree(classes_dir)
    os.makedirs(classes_dir, exist_ok=True)
    dirs = []
    for i, path in enumerate(paths):
        name = os.path.basename(path)[:-4]
        out = os.path.join(dest_root, '%03d-%s' % (i, name))
        dirs.append(out)
        if not fresh:
            continue
        with zipfile.ZipFile(path) as z:
            z.extractall(out)
        jars = [os.path.join(out, 'classes.jar')]
        libs = os.path.join(out, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith('/') or entry.endswith('module-info.class'):
                        continue
                    if entry.startswith('META-INF/versions/') or re.match(r'META-INF/.*\.(SF|RSA|DSA|EC)$', entry):
                        continue
                    target = os.path.join(classes_dir, entry)
                    os.makedirs(os.path.dirname(target), exist_ok=True)
                    with z.open(entry) as src, open(target, 'wb') as dst:
                        shutil.copyfileobj(src, dst)
    if fresh:
        open(stamp, 'w').write(digest)
    return dirs


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK_APK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x0101[0-9a-f]{4} android:attr/(\w+)', out))


def qualifier_api(dirname):
    m = re.search(r'-v(\d+)(?:-|$)', dirname)
    return int(m.group(1)) if m else 0


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for d in os.listdir(res):
            if not d.startswith('values'):
                continue
            for f in os.listdir(os.path.join(res, d)):
                text = open(os.path.join(res, d, f), encoding='utf-8').read()
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[name] = value.strip()
    return macros


def expand_macros(text, macros):
    for _ in range(5):
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def rewrite_values(text, known_attrs, macros):
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', '', text)
    text = expand_macros(text, macros)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'(<attr[^>]*name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)

    def unknown(name):
        return name not in known_attrs

    text = re.sub(r'\s*<attr name="android:(\w+)"\s*/>',
                  lambda m: '' if unknown(m.group(1)) else m.group(0), text)
    text = re.sub(r'\s*<item name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: '' if unknown(m.group(1)) else m.group(0), text)
    text = re.sub(r'\s+android:(\w+)="[^"]*"',
                  lambda m: '' if unknown(m.group(1)) else m.group(0), text)
    return text


def rewrite_other(text, known_attrs, macros):
    text = expand_macros(text, macros)
    text = text.replace('="@id/', '="@+id/')
    text = re.sub(r'\s+android:(\w+)="[^"]*"',
                  lambda m: '' if m.group(1) not in known_attrs else m.group(0), text)
    return text


def stage_library_res(aar_dirs, out_root, known_attrs):
    res_dirs = [os.path.join(d, 'res') for d in aar_dirs if os.path.isdir(os.path.join(d, 'res'))]
    macros = collect_macros(res_dirs)
    staged = []
    if os.path.isdir(out_root):
        shutil.rmtree(out_root)
    for res in res_dirs:
        target = os.path.join(out_root, os.path.basename(os.path.dirname(res)))
        for d in os.listdir(res):
            if qualifier_api(d) >= 30:
                continue
            for f in os.listdir(os.path.join(res, d)):
                src = os.path.join(res, d, f)
                dst = os.path.join(target, d, f)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                if f.endswith('.xml'):
                    text = open(src, encoding='utf-8').read()
                    if d.startswith('values'):
                        text = rewrite_values(text, known_attrs, macros)
                        if '<resources' in text and not re.search(r'<(item|string|style|attr|declare|color|dimen|bool|integer|array|string-array|integer-array|plurals|public|eat-comment|fraction|drawable)', text):
                            continue
                    else:
                        text = rewrite_other(text, known_attrs, macros)
                    open(dst, 'w', encoding='utf-8').write(text)
                else:
                    shutil.copyfile(src, dst)
        staged.append(target)
    return staged


def stage_app_res(src, out):
    if os.path.isdir(out):
        shutil.rmtree(out)
    shutil.copytree(src, out)
    aliases = []
    for d in sorted(os.listdir(out)):
        if d.startswith('navigation'):
            xml_dir = os.path.join(out, 'xml' + d[len('navigation'):])
            os.makedirs(xml_dir, exist_ok=True)
            for f in os.listdir(os.path.join(out, d)):
                shutil.move(os.path.join(out, d, f), os.path.join(xml_dir, f))
                aliases.append(f[:-4])
            os.rmdir(os.path.join(out, d))
    for root, _, files in os.walk(out):
        if os.path.basename(root).startswith('values'):
            continue
        for f in files:
            if f.endswith('.xml'):
                p = os.path.join(root, f)
                text = open(p, encoding='utf-8').read()
                open(p, 'w', encoding='utf-8').write(text.replace('="@id/', '="@+id/'))
    if aliases:
        os.makedirs(os.path.join(out, 'values'), exist_ok=True)
        items = ''.join('    <item type="navigation" name="%s">@xml/%s</item>\n' % (a, a) for a in aliases)
        open(os.path.join(out, 'values', 'navigation_aliases.xml'), 'w').write(
            '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s</resources>\n' % items)


def parse_rtxt(path):
    """Returns (values, styleables): values[(type, name)] = int; styleables[name] = list of (field, index)."""
    values, styleables, order = {}, {}, []
    current = None
    for line in open(path):
        parts = line.split()
        if len(parts) < 4:
            continue
        if parts[0] == 'int[]':
            current = parts[2]
            styleables[current] = []
            ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', line)]
            values[('styleable[]', current)] = ids
        elif parts[1] == 'styleable':
            owner = current if current and parts[2].startswith(current + '_') else None
            if owner is None:
                owner = max((s for s in styleables if parts[2].startswith(s + '_')), key=len, default=None)
            if owner is not None:
                styleables[owner].append((parts[2][len(owner) + 1:], int(parts[3], 0)))
        else:
            values[(parts[1], parts[2])] = int(parts[3], 16)
    return values, styleables


def attr_id(attr, merged):
    if attr.startswith('android_'):
        name = attr[len('android_'):]
        return NEW_FRAMEWORK_ATTRS.get(name)
    return merged.get(('attr', attr))


def resolve_styleables(merged_values, merged_styleables, lib_rtxts):
    """Rebuilds each styleable with the attrs that aapt dropped (newer framework attrs) put back."""
    extra = {}
    for path in lib_rtxts:
        _, lib_styleables = parse_rtxt(path)
        for name, fields in lib_styleables.items():
            extra.setdefault(name, set()).update(f for f, _ in fields)
    result = {}
    for name, fields in merged_styleables.items():
        ids = dict(zip([f for f, _ in sorted(fields, key=lambda x: x[1])], merged_values[('styleable[]', name)]))
        for f in extra.get(name, ()):
            if f not in ids:
                i = attr_id(f, merged_values)
                if i is not None:
                    ids[f] = i
        ordered = sorted(ids.items(), key=lambda kv: (kv[1] & 0xffffffff))
        result[name] = ([v for _, v in ordered], {f: i for i, (f, _) in enumerate(ordered)})
    return result


def write_r(gen_dir, package, symbols, merged_values, styleables, final):
    types = {}
    for t, n in symbols:
        types.setdefault(t, set()).add(n)
    mod = 'public static final' if final else 'public static'
    lines = ['/* Generated by build/android_res.py from aapt R.txt. */', 'package %s;' % package, '',
             'public final class R {']
    for t in sorted(types):
        if t == 'styleable':
            continue
        lines.append('  public static final class %s {' % t)
        for n in sorted(types[t]):
            v = merged_values.get((t, n))
            if v is not None:
                lines.append('    %s int %s = 0x%08x;' % (mod, n, v))
        lines.append('  }')
    if 'styleable' in types:
        lines.append('  public static final class styleable {')
        for n in sorted(types['styleable']):
            if n in styleables:
                ids, index = styleables[n]
                lines.append('    %s int[] %s = { %s };' % (mod, n, ', '.join('0x%08x' % (i & 0xffffffff) for i in ids)))
                for f, i in sorted(index.items()):
                    lines.append('    %s int %s_%s = %d;' % (mod, n, f, i))
        lines.append('  }')
    lines.append('}')
    d = os.path.join(gen_dir, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(lines) + '\n')


def lib_symbols(path):
    values, styleables = parse_rtxt(path)
    symbols = {(t, n) for (t, n) in values if t != 'styleable[]'}
    symbols |= {('styleable', n) for n in styleables}
    return symbols


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--basedir', required=True)
    ap.add_argument('--build-dir', required=True)
    ap.add_argument('--package', required=True)
    args = ap.parse_args()
    base, build = args.basedir, args.build_dir
    aar = os.path.join(build, 'aar')
    main_dirs = unpack_aars(read_list(os.path.join(aar, 'main.list')), os.path.join(aar, 'main'),
                            os.path.join(build, 'classes'))
    unpack_aars(read_list(os.path.join(aar, 'test.list')), os.path.join(aar, 'test'),
                os.path.join(build, 'test-classes'))

    known = framework_attrs()
    lib_res = stage_library_res(main_dirs, os.path.join(build, 'res-libs'), known)
    app_res = os.path.join(build, 'res-app')
    stage_app_res(os.path.join(base, 'src', 'main', 'res'), app_res)

    robo = os.path.join(build, 'robolectric')
    os.makedirs(robo, exist_ok=True)
    rtxt = os.path.join(robo, 'R.txt')
    if os.path.exists(rtxt):
        os.remove(rtxt)
    rjava = os.path.join(build, 'aapt-r')
    if os.path.isdir(rjava):
        shutil.rmtree(rjava)
    os.makedirs(rjava)
    manifest = os.path.join(base, 'src', 'main', 'AndroidManifest.xml')
    cmd = ['aapt', 'package', '-f', '-m', '-J', rjava, '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-S', app_res]
    for r in lib_res:
        cmd += ['-S', r]
    assets = os.path.join(base, 'src', 'main', 'assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK_APK, '-F', os.path.join(robo, 'resources.ap_'), '--output-text-symbols', robo]
    proc = subprocess.run(cmd, capture_output=True, text=True)
    sys.stderr.write(proc.stderr)
    if proc.returncode != 0 or not os.path.exists(rtxt):
        sys.exit('aapt failed (exit %d)' % proc.returncode)

    merged_values, merged_styleables = parse_rtxt(rtxt)
    lib_rtxts = [(d, os.path.join(d, 'R.txt')) for d in main_dirs if os.path.exists(os.path.join(d, 'R.txt'))]
    styleables = resolve_styleables(merged_values, merged_styleables, [p for _, p in lib_rtxts])
    gen = os.path.join(build, 'generated-sources', 'r')
    if os.path.isdir(gen):
        shutil.rmtree(gen)
    all_symbols = {(t, n) for (t, n) in merged_values if t != 'styleable[]'} | {('styleable', n) for n in merged_styleables}
    write_r(gen, args.package, all_symbols, merged_values, styleables, True)
    packages = {}
    for d, path in lib_rtxts:
        pkg = manifest_package(os.path.join(d, 'AndroidManifest.xml'))
        if pkg and pkg != args.package:
            packages.setdefault(pkg, set()).update(lib_symbols(path))
    for pkg, symbols in packages.items():
        write_r(gen, pkg, symbols, merged_values, styleables, True)

    cfg_dir = os.path.join(build, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg_dir, exist_ok=True)
    open(os.path.join(cfg_dir, 'test_config.properties'), 'w').write(
        'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (
            manifest, os.path.join(robo, 'resources.ap_'), args.package))


if __name__ == '__main__':
    main()
