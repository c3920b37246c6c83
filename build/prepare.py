#!/usr/bin/env python3
"""Build step that Maven runs at generate-sources (see pom.xml).

1. Copies src/main/java and stubs/ into target/build-src, less the files that left-out.txt names.
2. Puts each AAR's classes.jar and libs/*.jar on the class path: the main AARs into target/classes,
   the test-only ones into target/test-classes (Maven puts no AAR on a class path).
3. Rewrites the AAR resources that only aapt2 takes, then runs Debian's aapt over the app's resources and
   the AARs': R.java for the app's R packages and each library package, and the resource apk.
4. Writes com/android/tools/test_config.properties, which points Robolectric at the manifest and that apk.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
BUILD_SRC = os.path.join(TARGET, 'build-src')
CLASSES = os.path.join(TARGET, 'classes')
TEST_CLASSES = os.path.join(TARGET, 'test-classes')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src', 'main', 'res')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
R_PACKAGE = 'com.quaronia.finevideo'
EXTRA_R_PACKAGES = ['com.obbetor.camera.substitute', 'com.obbetor.camera', 'com.quaronia.base',
                    'com.quaronia.substitute']


def left_out():
    """The paths that left-out.txt names: the first word of each line that is not blank or a comment.
    A path that ends in / names a whole folder."""
    paths = set()
    with open(os.path.join(ROOT, 'left-out.txt'), encoding='utf-8') as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith('#'):
                paths.add(line.split()[0])
    return paths


def copy_sources():
    skip = left_out()
    shutil.rmtree(BUILD_SRC, ignore_errors=True)
    for top in ('src/main/java', 'stubs'):
        base = os.path.join(ROOT, top)
        for folder, _, names in os.walk(base):
            for name in names:
                if not name.endswith(('.java', '.kt')):
                    continue
                src = os.path.join(folder, name)
                rel = os.path.relpath(src, ROOT)
                if rel in skip or any(p.endswith('/') and rel.startswith(p) for p in skip):
                    continue
                dst = os.path.join(BUILD_SRC, os.path.relpath(src, base))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                shutil.copy2(src, dst)


def unpack_jars(aar_dir, into):
    jars = [os.path.join(aar_dir, 'classes.jar')]
    libs = os.path.join(aar_dir, 'libs')
    if os.path.isdir(libs):
        jars += [os.path.join(libs, n) for n in sorted(os.listdir(libs)) if n.endswith('.jar')]
    for path in jars:
        if os.path.exists(path):
            with zipfile.ZipFile(path) as jar:
                _extract_classes(jar, into)


def _extract_classes(jar, into):
    for entry in jar.namelist():
        if entry.startswith('META-INF/') and not entry.endswith('.kotlin_module'):
            continue
        if not entry.endswith('/'):
            jar.extract(entry, into)


def aars():
    """(folder, test_only) for each AAR that Maven copied, unzipped into a folder of its own."""
    found, main_names = [], set()
    for kind in ('main', 'test'):
        folder = os.path.join(TARGET, 'aar', kind)
        if not os.path.isdir(folder):
            continue
        for name in sorted(os.listdir(folder)):
            if not name.endswith('.aar') or (kind == 'test' and name in main_names):
                continue
            if kind == 'main':
                main_names.add(name)
            out = os.path.join(TARGET, 'aar', 'unzipped', name[:-len('.aar')])
            if not os.path.isdir(out):
                with zipfile.ZipFile(os.path.join(folder, name)) as aar:
                    aar.extractall(out)
            found.append((out, kind == 'test'))
    return found


def aar_package(aar_dir):
    with open(os.path.join(aar_dir, 'AndroidManifest.xml'), encoding='utf-8') as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)')
STYLEABLE = re.compile(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR_LINE = re.compile(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', re.S)
FRAMEWORK_ATTR_FORMAT = re.compile(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"')
PERCENT_DIMEN = re.compile(r'<dimen\s+name="([^"]+)">\s*([0-9.]+)%\s*</dimen>')


def _dedupe_attrs(match):
    seen, parts, last = set(), [], 0
    body = match.group(2)
    for attr in ATTR_LINE.finditer(body):
        parts.append(body[last:attr.start()])
        if attr.group(1) not in seen:
            seen.add(attr.group(1))
            parts.append(attr.group(0))
        last = attr.end()
    parts.append(body[last:])
    return match.group(1) + ''.join(parts) + match.group(3)


def rewrite_for_aapt1(res_dir, out_dir):
    """Copies an AAR's res folder, rewriting what only aapt2 takes. Files with inline resources
    (aapt:attr), which aapt 1 cannot split out, are left out with the files that refer to them."""
    shutil.rmtree(out_dir, ignore_errors=True)
    texts, dropped = {}, set()
    for folder, _, names in os.walk(res_dir):
        for name in names:
            src = os.path.join(folder, name)
            rel = os.path.relpath(src, res_dir)
            dst = os.path.join(out_dir, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            if not name.endswith('.xml'):
                shutil.copy2(src, dst)
                continue
            with open(src, encoding='utf-8') as f:
                text = f.read()
            kind = rel.split(os.sep)[0]
            if 'aapt:attr' in text:
                dropped.add('@%s/%s' % (kind.split('-')[0], name[:-4]))
                continue
            if kind.startswith('values'):
                text = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
                text = FRAMEWORK_ATTR_FORMAT.sub(r'<attr name="\1"', text)
                text = STYLEABLE.sub(_dedupe_attrs, text)
                text = PERCENT_DIMEN.sub(r'<item name="\1" type="dimen" format="fraction">\2%</item>', text)
            else:
                text = re.sub(r'"@id/', '"@+id/', text)
            texts[dst] = text
    grew = True
    while grew:
        grew = False
        for dst in list(texts):
            kind = os.path.relpath(dst, out_dir).split(os.sep)[0]
            if not kind.startswith('values') and any(ref + '"' in texts[dst] for ref in dropped):
                dropped.add('@%s/%s' % (kind.split('-')[0], os.path.basename(dst)[:-4]))
                del texts[dst]
                grew = True
    for dst, text in texts.items():
        for ref in dropped:
            text = re.sub(r'\s*<item [^>]*>\s*%s\s*</item>' % re.escape(ref), '', text)
        with open(dst, 'w', encoding='utf-8') as f:
            f.write(text)


def run_aapt(library_res, library_packages):
    apk = os.path.join(CLASSES, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-J', BUILD_SRC, '-F', apk,
           '--custom-package', R_PACKAGE,
           '--extra-packages', ':'.join(EXTRA_R_PACKAGES + library_packages)]
    if os.path.isdir(APP_RES):
        cmd += ['-S', APP_RES]
    for res in library_res:
        cmd += ['-S', res]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')
    return apk


def write_test_config(apk):
    folder = os.path.join(CLASSES, 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_resource_apk=%s\n' % apk)
        if os.path.isdir(ASSETS):
            f.write('android_merged_assets=%s\n' % ASSETS)
        f.write('android_custom_package=%s\n' % R_PACKAGE)


def main():
    copy_sources()
    library_res, library_packages = [], []
    for aar_dir, test_only in aars():
        unpack_jars(aar_dir, TEST_CLASSES if test_only else CLASSES)
        res = os.path.join(aar_dir, 'res')
        if test_only or not os.path.isdir(res) or not any(os.scandir(res)):
            continue
        out = os.path.join(TARGET, 'aar-res', os.path.basename(aar_dir))
        rewrite_for_aapt1(res, out)
        library_res.append(out)
        package = aar_package(aar_dir)
        if package not in library_packages:
            library_packages.append(package)
    write_test_config(run_aapt(library_res, library_packages))


if __name__ == '__main__':
    main()
