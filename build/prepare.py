#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): prepares what javac and kotlinc can't take as it is.

1. The AARs that Maven copied to target/aars: their classes (classes.jar, libs/*.jar) go into
   target/classes, so they are on the compile, test and run class path; their res/ is copied to
   target/aar-res, less what the framework-res.apk that aapt links against does not know.
2. aapt2 links src/main/res with those res/ dirs: it makes yx.glo.pala.R, the R classes of the
   AARs and of the other R packages the code imports (compiled into target/classes), and the
   resource package that Robolectric loads (target/robolectric-config/.../test_config.properties).
3. target/app-src: the sources in the build: src/main/java less the files that
   build/files-out.txt names, and stubs/.
Usage: prepare.py BASEDIR TARGETDIR"""
import hashlib, io, os, re, shutil, subprocess, sys, zipfile

BASE, TARGET = sys.argv[1], sys.argv[2]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "yx.glo.pala"
# R packages that the code imports besides the app's and the AARs'
EXTRA_R = ["com.mt.sdk.res", "com.mt.sdk.core", "com.bramerel.picker", "lucky",
           "com.drake.net", "com.flyjingfish.openimagelib"]
CLASSES = os.path.join(TARGET, "classes")
ANDROID = "http://schemas.android.com/apk/res/android"


def digest(paths):
    h = hashlib.sha1()
    for top in paths:
        if os.path.isfile(top):
            # a single file (the manifest): os.walk would skip it
            st = os.stat(top)
            h.update(("%s %d %d\n" % (top, st.st_size, st.st_mtime_ns)).encode())
            continue
        for root, dirs, files in os.walk(top):
            dirs.sort()
            for f in sorted(files):
                p = os.path.join(root, f)
                st = os.stat(p)
                h.update(("%s %d %d\n" % (p, st.st_size, st.st_mtime_ns)).encode())
    return h.hexdigest()


def stamped(name, key):
    """True when the step `name` already ran for this key; else records the key after the step."""
    path = os.path.join(TARGET, "stamps", name)
    if os.path.exists(path) and open(path).read() == key:
        return True, path
    return False, path


def record(path, key):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write(key)


def framework_attrs():
    out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z0-9_]+)", out))


def filter_res(text, known, macros):
    """Rewrites newer resource syntax for the aapt2 and framework-res here: drops the attributes,
    style items and references to android attributes that the framework-res it links against
    lacks (newer Android versions'), puts each macro's value in its place, and gives no format to
    an android attribute."""
    def attr(m):
        return m.group(0) if m.group(1) in known else ""
    text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', attr, text)
    text = re.sub(r'<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>', attr, text)
    text = re.sub(r'<item name="android:([A-Za-z0-9_]+)"[^>]*/>', attr, text)
    text = re.sub(r'<attr (?:format="[^"]*" )?name="android:([A-Za-z0-9_]+)"[^>]*/>',
                  lambda m: '<attr name="android:%s"/>' % m.group(1) if m.group(1) in known else "", text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
    for _ in range(5):
        text = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


def unpack_aars():
    aars = os.path.join(TARGET, "aars")
    names = sorted(f for f in os.listdir(aars) if f.endswith(".aar"))
    key = "\n".join(names)
    done, stamp = stamped("aars", key)
    if not done:
        shutil.rmtree(os.path.join(TARGET, "compiled-res"), ignore_errors=True)
    packages, resdirs, written = [], [], []
    known = None
    for name in names:
        base = name[:-4]
        with zipfile.ZipFile(os.path.join(aars, name)) as z:
            manifest = z.read("AndroidManifest.xml").decode("utf-8", "replace")
            pkg = re.search(r'package="([^"]+)"', manifest).group(1)
            res = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
            resdir = os.path.join(TARGET, "aar-res", base, "res")
            if res:
                packages.append(pkg)
                resdirs.append(resdir)
            if done:
                continue
            for n in z.namelist():
                if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar") and "javadoc" not in n):
                    with zipfile.ZipFile(io.BytesIO(z.read(n))) as jar:
                        for e in jar.namelist():
                            if e.endswith("/") or e == "META-INF/MANIFEST.MF" or e.endswith((".SF", ".RSA", ".DSA")):
                                continue
                            dest = os.path.join(CLASSES, e)
                            written.append(e)
                            os.makedirs(os.path.dirname(dest), exist_ok=True)
                            with open(dest, "wb") as f:
                                f.write(jar.read(e))
            shutil.rmtree(resdir, ignore_errors=True)
            if known is None and res:
                known = framework_attrs()
            macros = {}
            for n in res:
                if n.startswith("res/values") and n.endswith(".xml"):
                    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(n).decode("utf-8")))
            for n in res:
                level = re.search(r"-v(\d+)/", n)
                if level and int(level.group(1)) > 29:
                    continue  # newer than the framework-res that aapt links against
                dest = os.path.join(TARGET, "aar-res", base, n)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                data = z.read(n)
                if n.endswith(".xml"):
                    data = filter_res(data.decode("utf-8"), known, macros).encode("utf-8")
                with open(dest, "wb") as f:
                    f.write(data)
    if not done:
        record(stamp, key)
        record(os.path.join(TARGET, "stamps", "aar-classes"), "\n".join(sorted(written)))
    return packages, resdirs


def aapt2(*args):
    r = subprocess.run(["aapt2"] + list(args), capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt2 %s failed" % args[0])


def link_resources(packages, resdirs):
    res = os.path.join(BASE, "src/main/res")
    manifest = os.path.join(BASE, "src/main/AndroidManifest.xml")
    assets = os.path.join(BASE, "src/main/assets")
    gen = os.path.join(TARGET, "r-src")
    apk = os.path.join(TARGET, "resources.ap_")
    compiled = os.path.join(TARGET, "compiled-res")
    extra = sorted(set(packages + EXTRA_R) - {PACKAGE})
    key = digest([res, os.path.join(TARGET, "aar-res")]) + digest([manifest, assets, os.path.abspath(__file__)]) + ":".join(extra)
    done, stamp = stamped("resources", key)
    if not done:
        # the AARs' resources once each, the app's each time; the app's come last, so they win
        os.makedirs(compiled, exist_ok=True)
        overlays = []
        for d in resdirs:
            z = os.path.join(compiled, os.path.basename(os.path.dirname(d)) + ".zip")
            if not os.path.exists(z):
                aapt2("compile", "--dir", d, "-o", z)
            overlays.append(z)
        app = os.path.join(compiled, "app.zip")
        if os.path.exists(app):
            os.remove(app)
        if os.path.isdir(res):
            aapt2("compile", "--dir", res, "-o", app)
            overlays.append(app)
        shutil.rmtree(gen, ignore_errors=True)
        os.makedirs(gen)
        cmd = ["link", "-o", apk, "-I", FRAMEWORK, "--manifest", manifest, "--java", gen,
               "--auto-add-overlay", "--no-version-vectors", "--extra-packages", ":".join(extra)]
        if os.path.isdir(assets):
            cmd += ["-A", assets]
        for z in overlays:
            cmd += ["-R", z]
        aapt2(*cmd)
        sources = [os.path.join(root, f) for root, _, fs in os.walk(gen) for f in fs if f.endswith(".java")]
        # androidx.core reads a colour list item's android:lStar (newer than the framework-res here,
        # so left out of its styleable) before its own lStar: the field gets the index of its own.
        for src in sources:
            with open(src, encoding="utf-8") as f:
                text = f.read()
            alias = re.sub(r"(\w+)_lStar=(\d+);", r"\1_lStar=\2; public static final int \1_android_lStar=\2;", text)
            if alias != text:
                with open(src, "w", encoding="utf-8") as f:
                    f.write(alias)
        rclasses = os.path.join(TARGET, "r-classes")
        shutil.rmtree(rclasses, ignore_errors=True)
        r = subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", rclasses] + sources,
                           capture_output=True, text=True)
        if r.returncode != 0:
            sys.stderr.write(r.stdout + r.stderr)
            sys.exit("javac of the R classes failed")
        written = []
        for root, _, files in os.walk(rclasses):
            for f in files:
                rel = os.path.relpath(os.path.join(root, f), rclasses)
                os.makedirs(os.path.join(CLASSES, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(root, f), os.path.join(CLASSES, rel))
                written.append(rel)
        record(stamp, key)
        record(os.path.join(TARGET, "stamps", "r-classes"), "\n".join(sorted(written)))
    conf = os.path.join(TARGET, "robolectric-config/com/android/tools")
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, "test_config.properties"), "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                "android_merged_assets=%s\n" % (apk, manifest, PACKAGE, assets))


def source_tree():
    # FILES_OUT names another list (a tool that tries the build with other files out)
    out_list = os.path.join(BASE, os.environ.get("FILES_OUT", "build/files-out.txt"))
    out = set()
    if os.path.exists(out_list):
        for line in open(out_list):
            line = line.strip()
            if line and not line.startswith("#"):
                out.add(line)
    want = {}
    java = os.path.join(BASE, "src/main/java")
    for root, _, files in os.walk(java):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), java)
            if rel not in out and f.endswith((".java", ".kt")):
                want[rel] = os.path.join(root, f)
    stubs = os.path.join(BASE, "stubs")
    for root, _, files in os.walk(stubs):
        for f in files:
            if f.endswith((".java", ".kt")):
                # stubs/LIBRARY/package/path/File.kt
                rel = os.path.relpath(os.path.join(root, f), stubs).split(os.sep, 1)[1]
                if os.path.exists(os.path.join(java, rel)):
                    sys.exit("stubs/ stands in for a file of src/main/java: " + rel)
                want[rel] = os.path.join(root, f)
    app = os.path.join(TARGET, "app-src")
    for root, _, files in os.walk(app):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), app)
            if rel not in want:
                os.remove(os.path.join(root, f))
    for rel, src in want.items():
        dest = os.path.join(app, rel)
        if os.path.exists(dest) and os.stat(dest).st_mtime_ns == os.stat(src).st_mtime_ns \
                and os.stat(dest).st_size == os.stat(src).st_size:
            continue
        os.makedirs(os.path.dirname(dest), exist_ok=True)
        shutil.copy2(src, dest)


def clear_app_classes():
    """Keeps in target/classes only what this step put there (the AARs' classes and the R
    classes), so that each build compiles the sources in the build afresh and no class of a file
    that is out stays behind."""
    keep = set()
    for name in ("aar-classes", "r-classes"):
        keep.update(open(os.path.join(TARGET, "stamps", name)).read().split("\n"))
    for root, _, files in os.walk(CLASSES):
        for f in files:
            if os.path.relpath(os.path.join(root, f), CLASSES) not in keep:
                os.remove(os.path.join(root, f))


os.makedirs(CLASSES, exist_ok=True)
link_resources(*unpack_aars())
clear_app_classes()
source_tree()
