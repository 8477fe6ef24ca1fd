// Puts each AAR's classes.jar on the class path in place of the AAR, and links the app's resources with the
// libraries' ones through Debian's aapt: R classes for the app and the libraries, and target/resources.ap_ for
// Robolectric. Run by gmavenplus in generate-sources (which resolves the test scope too).
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
def resArgs = []
def packages = [] as LinkedHashSet
// Libraries whose R the first commit holds itself (androidx.startup.R$string, androidx.coordinatorlayout.R$styleable).
def noR = ['androidx.startup', 'androidx.coordinatorlayout'] as Set

project.artifacts.each { artifact ->
    if (artifact.type != 'aar') return
    def dir = new File(aarRoot, "${artifact.groupId}-${artifact.artifactId}-${artifact.version}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists()) {
        dir.deleteDir()
        def zip = new ZipFile(artifact.file)
        zip.entries().each { entry ->
            def out = new File(dir, entry.name)
            if (entry.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << zip.getInputStream(entry) }
        }
        zip.close()
        // aapt 10 rejects two idioms of newer AARs.
        if (new File(dir, 'res').directory) new File(dir, 'res').eachDirMatch(~/values.*/) { values ->
            values.eachFileMatch(~/.*\.xml/) { xml ->
                def text = xml.getText('UTF-8')
                def fixed = text.replaceAll(/<id name="([^"]*)"\s*\/>/, '<item type="id" name="$1"/>')
                        .replaceAll(/<attr [^>]*name="android:[^>]*>/) { String tag -> tag.replaceAll(/\s+format="[^"]*"/, '') }
                if (fixed != text) xml.write(fixed, 'UTF-8')
            }
        }
        stamp.text = 'done'
    }
    artifact.file = new File(dir, 'classes.jar')
    def handler = new DefaultArtifactHandler('jar')
    handler.addedToClasspath = true
    artifact.artifactHandler = handler
    def res = new File(dir, 'res')
    if (artifact.scope != 'test' && artifact.artifactId != 'material' && res.directory && res.list().length > 0) {
        def manifest = new File(dir, 'AndroidManifest.xml')
        def pkg = (manifest.text =~ /package="([^"]+)"/)[0][1]
        resArgs += ['-S', res.path]
        if (!noR.contains(pkg)) packages << pkg
    }
}

def gen = new File(target, 'generated-sources/aapt')
gen.mkdirs()
def base = project.basedir
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-S', new File(base, 'src/main/res').path] + resArgs +
        ['-I', '/usr/share/android-framework-res/framework-res.apk',
         '-J', gen.path, '-F', new File(target, 'resources.ap_').path,
         '--extra-packages', packages.join(':')]
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(System.out, err)
if (proc.waitFor() != 0) throw new IllegalStateException("aapt failed:\n" + err)
project.addCompileSourceRoot(gen.path)
project.addCompileSourceRoot(new File(base, 'stubs').path)
