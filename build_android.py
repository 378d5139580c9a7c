#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (there is no Gradle or Android SDK here).

Unpacks the AARs that Maven resolved (their classes go on the class path), merges their
manifests' <application> entries into the app's manifest, runs Debian's aapt to make R and the
resource package, and writes the test_config.properties through which Robolectric finds them."""
import os, re, subprocess, zipfile

BASE = os.path.dirname(os.path.abspath(__file__))
TARGET = os.path.join(BASE, 'target')
PACKAGE = 'com.draretia.secure.vpnproxy'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def aars(name):
    with open(os.path.join(TARGET, name)) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def unpack(aar, classes_dir):
    out = os.path.join(TARGET, 'aar', os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for root, _, files in os.walk(out):
        for f in files:
            path = os.path.join(root, f)
            if f.endswith('.jar') and (f == 'classes.jar' or os.path.basename(root) == 'libs'):
                with zipfile.ZipFile(path) as jar:
                    jar.extractall(classes_dir)
            elif f.endswith('.xml') and os.path.basename(root).startswith('values'):
                with open(path, encoding='utf-8') as x:
                    text = x.read()
                fixed = re.sub(r'<id name=', '<item type="id" name=', text)
                if fixed != text:
                    with open(path, 'w', encoding='utf-8') as x:
                        x.write(fixed)
    return out


def main():
    main_aars = aars('aars-main.txt')
    test_aars = [a for a in aars('aars-all.txt') if a not in main_aars]
    classes = os.path.join(TARGET, 'classes')
    test_classes = os.path.join(TARGET, 'test-classes')
    dirs = [unpack(a, classes) for a in main_aars]
    for a in test_aars:
        unpack(a, test_classes)

    packages, entries = [], []
    for d in dirs:
        with open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8') as f:
            text = f.read()
        packages.append(re.search(r'package="([^"]+)"', text).group(1))
        app = re.search(r'<application[^>]*?(?:/>|>(.*?)</application>)', text, re.S)
        if app and app.group(1):
            entries.append(app.group(1).replace('${applicationId}', PACKAGE))
    with open(os.path.join(BASE, 'src/main/AndroidManifest.xml'), encoding='utf-8') as f:
        manifest = f.read().replace('</application>', ''.join(entries) + '</application>')
    merged = os.path.join(TARGET, 'AndroidManifest.xml')
    with open(merged, 'w', encoding='utf-8') as f:
        f.write(manifest)

    r_dir = os.path.join(TARGET, 'generated-sources', 'r')
    os.makedirs(r_dir, exist_ok=True)
    apk = os.path.join(TARGET, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', merged, '-I', FRAMEWORK, '-S', os.path.join(BASE, 'src/main/res')]
    for d in dirs:
        if os.path.isdir(os.path.join(d, 'res')):
            cmd += ['-S', os.path.join(d, 'res')]
    cmd += ['-J', r_dir, '-F', apk, '--extra-packages', ':'.join(sorted(set(packages)))]
    subprocess.run(cmd, check=True)

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (merged, apk, PACKAGE))


if __name__ == '__main__':
    main()
