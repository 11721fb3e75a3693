#!/usr/bin/env python3
"""Android resources for the Maven build (run by exec-maven-plugin at generate-sources).

Steps, each skipped when its inputs are unchanged (fingerprints in target/android/*.stamp):
  1. unpack each AAR of target/aars (copied there by maven-dependency-plugin) into target/android/aar/<name>,
     and its classes.jar and libs/*.jar into target/classes (so kotlinc, javac and surefire see them);
     expand @macro/x references (Debian's aapt2 predates <macro>), drop values*-v36+ folders
  2. aapt2 compile each AAR's res and src/main/res (to a temp file, then renamed)
  3. build the "extra framework" package: the public framework resources that API 29's framework-res.apk
     lacks, as package android with the real API-35 ids read from android-all's android.R$* (javap)
  4. aapt2 link -> target/merchantpos.ap_ and R.java for the app package and the --extra-packages;
     the app R's inner classes are made non-final and every library package (AAR manifest package
     with an R.txt) gets a tiny R whose inner classes extend the app R's
  5. Robolectric config on the test class path: com/android/tools/test_config.properties and
     robolectric-deps.properties (android-all from the local Maven repository: no download in tests)
"""
import argparse
import concurrent.futures
import hashlib
import io
import json
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk"
AAPT2 = "aapt2"
AAPT = "aapt"
FIRST_UNSUPPORTED_API = 36  # values*-vNN folders from here on are dropped (never chosen at sdk 35)


def log(msg):
    print("[android-res] " + msg, flush=True)


def run(cmd, **kw):
    p = subprocess.run(cmd, capture_output=True, text=True, **kw)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit("[android-res] failed: " + " ".join(cmd[:3]) + " ...")
    return p.stdout


def fingerprint(*items):
    """Hash of strings and of files/dirs (path, size, mtime of every entry)."""
    h = hashlib.sha256()
    for it in items:
        h.update(str(it).encode() + b"\0")
        if isinstance(it, str) and os.path.isdir(it):
            for root, dirs, files in os.walk(it):
                dirs.sort()
                for f in sorted(files):
                    p = os.path.join(root, f)
                    st = os.stat(p)
                    h.update(f"{p}|{st.st_size}|{st.st_mtime_ns}\n".encode())
        elif isinstance(it, str) and os.path.isfile(it):
            st = os.stat(it)
            h.update(f"{st.st_size}|{st.st_mtime_ns}\n".encode())
    return h.hexdigest()


def up_to_date(stamp, fp, *outputs):
    if not all(os.path.exists(o) for o in outputs):
        return False
    try:
        with open(stamp) as f:
            return f.read() == fp
    except OSError:
        return False


def write_stamp(stamp, fp):
    with open(stamp, "w") as f:
        f.write(fp)


def write_if_changed(path, text):
    try:
        with open(path) as f:
            if f.read() == text:
                return
    except OSError:
        pass
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path + ".tmp", "w") as f:
        f.write(text)
    os.replace(path + ".tmp", path)


# ---------------------------------------------------------------- 1. AARs

def aar_order(aar_dir, names):
    """AAR names, dependencies before dependents (read from the POMs copied beside them),
    so that -R overlays let a library override what it depends on, as Gradle's merge does."""
    ns = "{http://maven.apache.org/POM/4.0.0}"
    by_ga, deps = {}, {}
    for n in names:
        pom = os.path.join(aar_dir, n + ".pom")
        if not os.path.exists(pom):
            continue
        root = ET.parse(pom).getroot()
        g = root.findtext(ns + "groupId") or root.findtext(ns + "parent/" + ns + "groupId")
        by_ga[f"{g}:{root.findtext(ns + 'artifactId')}"] = n
        deps[n] = [f"{d.findtext(ns + 'groupId')}:{d.findtext(ns + 'artifactId')}"
                   for d in root.iter(ns + "dependency")
                   if (d.findtext(ns + "scope") or "compile") in ("compile", "runtime")]
    order, state = [], {}

    def visit(n):
        if state.get(n):
            return
        state[n] = 1
        for ga in deps.get(n, []):
            if ga in by_ga:
                visit(by_ga[ga])
        order.append(n)

    for n in sorted(names):
        visit(n)
    return order


def expand_macros(res_dirs, store):
    """Replace @macro/x by its <macro> value in every XML of the given res dirs; drop the <macro>s.
    The definitions seen are kept in store (json), for AARs unpacked again later."""
    macro_re = re.compile(r'<macro name="([^"]+)">(.*?)</macro>', re.S)
    macros = json.load(open(store)) if os.path.exists(store) else {}
    files = []
    for res in res_dirs:
        for root, _, fs in os.walk(res):
            for f in fs:
                if f.endswith(".xml"):
                    p = os.path.join(root, f)
                    with open(p, encoding="utf-8") as fh:
                        t = fh.read()
                    if "<macro" in t:
                        macros.update((m.group(1), m.group(2).strip()) for m in macro_re.finditer(t))
                    if "<macro" in t or "@macro/" in t:
                        files.append((p, t))
    with open(store, "w") as fh:
        json.dump(macros, fh)
    if not files:
        return

    def value(name, depth=0):
        v = macros[name]
        if depth > 20:
            sys.exit("[android-res] macro loop at " + name)
        return re.sub(r"@macro/([\w.]+)", lambda m: value(m.group(1), depth + 1), v)

    for p, t in files:
        t = macro_re.sub("", t)
        t = re.sub(r"@macro/([\w.]+)", lambda m: value(m.group(1)), t)
        with open(p, "w", encoding="utf-8") as fh:
            fh.write(t)


def unpack_aars(target, aar_dir, classes_dir):
    work = os.path.join(target, "android", "aar")
    os.makedirs(work, exist_ok=True)
    names = sorted(f[:-4] for f in os.listdir(aar_dir) if f.endswith(".aar"))
    # AAR classes go into target/classes; if the AAR set changed (a version moved), start it anew
    marker = os.path.join(classes_dir, "META-INF", "aar-classes.list")
    listed = open(marker).read().split() if os.path.exists(marker) else []
    if listed and set(listed) - set(names):
        log("AAR set changed: clearing " + classes_dir)
        shutil.rmtree(classes_dir)
        listed = []
    for old in set(os.listdir(work)) - set(names) - {n + ".stamp" for n in names}:
        p = os.path.join(work, old)
        shutil.rmtree(p) if os.path.isdir(p) else os.remove(p)
    changed = []
    for n in names:
        aar = os.path.join(aar_dir, n + ".aar")
        d = os.path.join(work, n)
        stamp = os.path.join(work, n + ".stamp")
        fp = fingerprint(aar)
        if up_to_date(stamp, fp, d) and n in listed:
            continue
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
            for e in z.namelist():
                if e == "classes.jar" or (e.startswith("libs/") and e.endswith(".jar")):
                    with zipfile.ZipFile(io.BytesIO(z.read(e))) as j:
                        for c in j.namelist():
                            if c.endswith("/") or c == "module-info.class" or c.startswith("META-INF/versions/") \
                                    or c == "META-INF/MANIFEST.MF":
                                continue
                            j.extract(c, classes_dir)
        res = os.path.join(d, "res")
        if os.path.isdir(res):
            for sub in os.listdir(res):
                m = re.search(r"-v(\d+)(-|$)", sub)
                if sub.startswith("values") and m and int(m.group(1)) >= FIRST_UNSUPPORTED_API:
                    shutil.rmtree(os.path.join(res, sub))
        changed.append(n)
        if n not in listed:
            listed.append(n)
        write_stamp(stamp, fp)
    if changed:
        log(f"unpacked {len(changed)} AAR(s)")
        # macros may be defined in one AAR and used in another: expand over all of them
        expand_macros([os.path.join(work, n, "res") for n in names], os.path.join(work, "..", "macros.json"))
        os.makedirs(os.path.dirname(marker), exist_ok=True)
        with open(marker, "w") as f:
            f.write("\n".join(sorted(listed)) + "\n")
    return names, work, changed


# ---------------------------------------------------------------- 2. compile

def compile_res(res, out, stamp_extra=""):
    """aapt2 compile a res dir to out (a zip of .flat files); None when there is nothing to compile."""
    if not os.path.isdir(res) or not any(files for _, _, files in os.walk(res)):
        return None
    stamp = out + ".stamp"
    fp = fingerprint(res, stamp_extra)
    if up_to_date(stamp, fp, out):
        return out
    tmp = out + ".tmp"
    if os.path.exists(tmp):
        os.remove(tmp)
    run([AAPT2, "compile", "--dir", res, "-o", tmp])
    os.replace(tmp, out)
    write_stamp(stamp, fp)
    return out


# ---------------------------------------------------------------- 3. extra framework package

def framework_extra(target, android_all):
    out_dir = os.path.join(target, "android", "fw-extra")
    apk = os.path.join(out_dir, "fw-extra.apk")
    stamp = apk + ".stamp"
    fp = fingerprint(android_all, FRAMEWORK_RES, os.path.abspath(__file__))
    if up_to_date(stamp, fp, apk):
        return apk
    log("building the extra framework package (API-35 public resources missing from API 29)")
    shutil.rmtree(out_dir, ignore_errors=True)
    os.makedirs(os.path.join(out_dir, "res", "values"))
    # public ids of API 29
    pub29 = set()
    for line in run([AAPT, "dump", "resources", FRAMEWORK_RES]).splitlines():
        m = re.match(r"\s+spec resource 0x([0-9a-f]+) android:\w+/\S+: flags=0x([0-9a-f]+)", line)
        if m and int(m.group(2), 16) & 0x40000000:
            pub29.add(int(m.group(1), 16))
    # public resources of API 35: android.R$<type> constants
    with zipfile.ZipFile(android_all) as z:
        classes = sorted(n[:-6].replace("/", ".") for n in z.namelist()
                         if re.fullmatch(r"android/R\$[a-z]+\.class", n) and "styleable" not in n)
    entries, rtype = [], None
    for line in run(["javap", "-constants", "-cp", android_all] + classes).splitlines():
        m = re.match(r"public final class android\.R\$(\w+)", line)
        if m:
            rtype = m.group(1)
            continue
        m = re.match(r"\s+public static final int (\w+) = (-?\d+);", line)
        if m and rtype:
            rid = int(m.group(2)) & 0xFFFFFFFF
            if rid not in pub29:
                name = m.group(1).replace("_", ".") if rtype == "style" else m.group(1)
                entries.append((rtype, name, rid))
    # a definition of each (values never matter: at run time Robolectric uses android-all's own table)
    anyformat = "reference|string|integer|boolean|color|float|dimension|fraction"
    defs = {
        "attr": '<attr name="{n}" format="%s"/>' % anyformat,
        "color": '<color name="{n}">#00000000</color>',
        "dimen": '<dimen name="{n}">0dp</dimen>',
        "string": '<string name="{n}"></string>',
        "bool": '<bool name="{n}">false</bool>',
        "integer": '<integer name="{n}">0</integer>',
        "id": '<item type="id" name="{n}"/>',
        "array": '<array name="{n}"/>',
        "drawable": '<drawable name="{n}">#00000000</drawable>',
        "style": '<style name="{n}" parent=""/>',
    }
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    for t, n, rid in entries:
        if t not in defs:
            sys.exit(f"[android-res] no definition template for framework type {t} ({n})")
        lines.append("  " + defs[t].format(n=n))
        lines.append(f'  <public type="{t}" name="{n}" id="0x{rid:08x}"/>')
    lines.append("</resources>")
    with open(os.path.join(out_dir, "res", "values", "public.xml"), "w") as f:
        f.write("\n".join(lines) + "\n")
    with open(os.path.join(out_dir, "AndroidManifest.xml"), "w") as f:
        f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
    flat = os.path.join(out_dir, "res.zip")
    run([AAPT2, "compile", "--dir", os.path.join(out_dir, "res"), "-o", flat])
    run([AAPT2, "link", "-x", "--manifest", os.path.join(out_dir, "AndroidManifest.xml"),
         "-o", apk + ".tmp", flat])
    os.replace(apk + ".tmp", apk)
    write_stamp(stamp, fp)
    log(f"extra framework package: {len(entries)} resources")
    return apk


# ---------------------------------------------------------------- 4. link and R classes

def manifest_package(path):
    m = re.search(r'\bpackage\s*=\s*"([^"]+)"', open(path, encoding="utf-8").read())
    return m.group(1) if m else None


def link(args, aar_work, aar_names, compiled, app_zip, fw_extra):
    target = args.target
    manifest = os.path.join(args.basedir, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(target, "merchantpos.ap_")
    gen_java = os.path.join(target, "android", "r-java")
    r_src = os.path.join(target, "generated-sources", "r")
    assets = os.path.join(args.basedir, "src", "main", "assets")
    cmd = [AAPT2, "link", "-o", apk + ".tmp", "--manifest", manifest,
           "-I", FRAMEWORK_RES, "-I", fw_extra, "--auto-add-overlay",
           "--java", gen_java, "--custom-package", args.package]
    if args.extra_packages:
        cmd += ["--extra-packages", args.extra_packages]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    for z in compiled + ([app_zip] if app_zip else []):
        cmd += ["-R", z]
    # library packages that need an R: AAR manifest package + non-empty R.txt
    lib_types = {}
    for n in aar_names:
        rtxt = os.path.join(aar_work, n, "R.txt")
        man = os.path.join(aar_work, n, "AndroidManifest.xml")
        if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0 and os.path.isfile(man):
            pkg = manifest_package(man)
            if pkg:
                types = lib_types.setdefault(pkg, set())
                for line in open(rtxt):
                    parts = line.split()
                    if len(parts) >= 2:
                        types.add(parts[1])
    stamp = apk + ".stamp"
    fp = fingerprint(" ".join(cmd), manifest, os.path.abspath(__file__), sorted((k, sorted(v)) for k, v in lib_types.items()),
                     *[c for c in cmd if c.endswith((".zip", ".apk"))], assets)
    if up_to_date(stamp, fp, apk, r_src):
        return apk
    log(f"aapt2 link ({len(compiled)} libraries + app)")
    shutil.rmtree(gen_java, ignore_errors=True)
    run(cmd)
    os.replace(apk + ".tmp", apk)
    # R sources: the generated ones, with the app R's inner classes open for extension
    wanted = {}
    app_r_rel = os.path.join(*args.package.split("."), "R.java")
    app_types = set()
    for root, _, files in os.walk(gen_java):
        for f in files:
            p = os.path.join(root, f)
            rel = os.path.relpath(p, gen_java)
            text = open(p, encoding="utf-8").read()
            if rel == app_r_rel:
                text = text.replace("public static final class ", "public static class ")
                app_types = set(re.findall(r"public static class (\w+) ", text))
            wanted[rel] = text
    own = {args.package} | set(filter(None, (args.extra_packages or "").split(":")))
    for pkg, types in sorted(lib_types.items()):
        if pkg in own:
            continue
        body = "".join(f"  public static final class {t} extends {args.package}.R.{t} {{}}\n"
                       for t in sorted(types & app_types))
        wanted[os.path.join(*pkg.split("."), "R.java")] = (
            f"/* Generated by build/android-res.py: the library's resources are those of the app's R. */\n"
            f"package {pkg};\n\npublic final class R {{\n  private R() {{}}\n{body}}}\n")
    for rel, text in wanted.items():
        write_if_changed(os.path.join(r_src, rel), text)
    for root, _, files in os.walk(r_src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), r_src)
            if rel not in wanted:
                os.remove(os.path.join(root, f))
    write_stamp(stamp, fp)
    log(f"linked {apk}; R for {args.package}, {args.extra_packages} and {len(lib_types)} library packages")
    return apk


# ---------------------------------------------------------------- 5. Robolectric config

def robolectric_config(args, apk):
    tc = os.path.join(args.target, "test-classes")
    manifest = os.path.abspath(os.path.join(args.basedir, "src", "main", "AndroidManifest.xml"))
    write_if_changed(os.path.join(tc, "com", "android", "tools", "test_config.properties"),
                     f"android_merged_manifest={manifest}\n"
                     f"android_resource_apk={os.path.abspath(apk)}\n"
                     f"android_custom_package={args.package}\n")
    write_if_changed(os.path.join(tc, "robolectric-deps.properties"),
                     args.android_all_coords.replace(":", "\\:") + "=" + os.path.abspath(args.android_all) + "\n")


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--basedir", required=True)
    ap.add_argument("--target", required=True)
    ap.add_argument("--android-all", required=True, help="android-all jar path")
    ap.add_argument("--android-all-coords", required=True, help="group:artifact:version of android-all")
    ap.add_argument("--package", required=True)
    ap.add_argument("--extra-packages", default="")
    args = ap.parse_args()
    if not os.path.isfile(args.android_all):
        sys.exit("[android-res] android-all jar not found: " + args.android_all)
    for tool in (AAPT2, AAPT, "javap"):
        if not shutil.which(tool):
            sys.exit(f"[android-res] {tool} missing (apt-get install aapt android-framework-res; a JDK)")
    if not os.path.isfile(FRAMEWORK_RES):
        sys.exit("[android-res] " + FRAMEWORK_RES + " missing (apt-get install android-framework-res)")

    aar_dir = os.path.join(args.target, "aars")
    classes_dir = os.path.join(args.target, "classes")
    names, work, _ = unpack_aars(args.target, aar_dir, classes_dir)

    comp_dir = os.path.join(args.target, "android", "compiled")
    os.makedirs(comp_dir, exist_ok=True)
    order = aar_order(aar_dir, names)
    with concurrent.futures.ThreadPoolExecutor(max_workers=os.cpu_count() or 2) as pool:
        futs = [pool.submit(compile_res, os.path.join(work, n, "res"), os.path.join(comp_dir, n + ".zip"))
                for n in order]
        compiled = [f.result() for f in futs]
    compiled = [c for c in compiled if c]
    app_zip = compile_res(os.path.join(args.basedir, "src", "main", "res"), os.path.join(comp_dir, "app.zip"))

    fw_extra = framework_extra(args.target, args.android_all)
    apk = link(args, work, names, compiled, app_zip, fw_extra)
    robolectric_config(args, apk)


if __name__ == "__main__":
    main()
