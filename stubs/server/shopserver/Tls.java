/*
 * Stand-in for the shop's web server (test support): the https setup. At start a self-signed
 * certificate for the fixed host names the app calls is made with the JDK's keytool into a
 * temporary PKCS12 key store, and a trust store holding only that certificate is written
 * beside it (for -Djavax.net.ssl.trustStore or an SSLContext in the tests). The files go to
 * the directory named by the system property shopserver.tlsDir when it is set (a path known
 * before the start; files already there are used again, so the certificate that the JVM's trust
 * store holds stays the one served), else to a new temporary directory that stop() removes.
 */
package shopserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class Tls {

    static final String PASSWORD = "shopserver";
    /** Host names the app calls over https (ticket API, QR login, pay centre and its test hosts). */
    static final String[] HOSTS = {"api.store-service.example", "erpapi.cloud.example", "api.paycenter.example",
            "api-cs.testcloud.example", "api.pos-service.example", "test-api.example", "localhost"};

    final File dir;
    final boolean temporary;
    final File keyStore;
    final File trustStore;
    final SSLContext context;

    private Tls(File dir, boolean temporary, File keyStore, File trustStore, SSLContext context) {
        this.dir = dir;
        this.temporary = temporary;
        this.keyStore = keyStore;
        this.trustStore = trustStore;
        this.context = context;
    }

    static Tls create() throws Exception {
        String given = System.getProperty("shopserver.tlsDir", "");
        File dir = given.isEmpty() ? Files.createTempDirectory("shopserver-tls").toFile() : new File(given);
        dir.mkdirs();
        File ks = new File(dir, "server.p12");
        File cert = new File(dir, "server.crt");
        File ts = new File(dir, "trust.p12");
        if (given.isEmpty() || !ks.isFile() || !ts.isFile()) {
            make(ks, cert, ts);
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ks)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return new Tls(dir, given.isEmpty(), ks, ts, ctx);
    }

    /** The key pair and certificate for the host names (key store), and a trust store that holds the certificate. */
    static void make(File ks, File cert, File ts) throws IOException, InterruptedException {
        for (File f : new File[]{ks, cert, ts}) {
            Files.deleteIfExists(f.toPath());
        }
        StringBuilder san = new StringBuilder("SAN=ip:127.0.0.1");
        for (String h : HOSTS) {
            san.append(",dns:").append(h);
        }
        keytool("-genkeypair", "-alias", "shopserver", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=shopserver", "-ext", san.toString(), "-keystore", ks.getPath(),
                "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD);
        keytool("-exportcert", "-rfc", "-alias", "shopserver", "-keystore", ks.getPath(),
                "-storetype", "PKCS12", "-storepass", PASSWORD, "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-alias", "shopserver", "-file", cert.getPath(),
                "-keystore", ts.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD);
    }

    /** Makes the files in shopserver.tlsDir now if they are not there yet (see Server.prepareTls). */
    static void prepare() throws Exception {
        String given = System.getProperty("shopserver.tlsDir", "");
        if (given.isEmpty()) {
            return;
        }
        new File(given).mkdirs();
        // test JVMs that start side by side make the files once
        try (FileChannel lock = FileChannel.open(new File(given, "lock").toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
             FileLock held = lock.lock()) {
            if (!new File(given, "trust.p12").isFile()) {
                create();
            }
        }
    }

    static void keytool(String... args) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>();
        cmd.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        byte[] out = Server.read(p.getInputStream());
        if (p.waitFor() != 0) {
            throw new IOException("keytool failed: " + new String(out));
        }
    }

    void delete() {
        if (!temporary) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        dir.delete();
    }
}
