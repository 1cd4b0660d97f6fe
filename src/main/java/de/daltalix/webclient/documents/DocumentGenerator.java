/*
 * Renders HTML templates from the classpath folder documents/ into PDF, and merges many such
 * renders into one PDF stream. Thymeleaf fills a template with the header, pages and print date of
 * a PrintContext plus a page and document index, and openhtmltopdf turns the HTML into PDF.
 * printPDFStream runs each render on its own thread writing into a pipe, while the calling thread
 * feeds the pipes in order into PDFBox's merger. Failures recorded on a pipe are rethrown after
 * the merge.
 */
package de.daltalix.webclient.documents;

import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;
import com.openhtmltopdf.svgsupport.BatikSVGDrawer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Semaphore;

import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.multipdf.PDFMergerUtility;
import org.thymeleaf.TemplateEngine;
import org.thymeleaf.context.Context;
import org.thymeleaf.templateresolver.AbstractConfigurableTemplateResolver;
import org.thymeleaf.templateresolver.ClassLoaderTemplateResolver;

public class DocumentGenerator {
  private AbstractConfigurableTemplateResolver templateResolver = new  ClassLoaderTemplateResolver();
  private static final String DOC_ROOT_PATH = "documents/";

  /**
   * A template name N resolves to documents/N.html, read as UTF-8 HTML.
   */
  public  DocumentGenerator() {
    templateResolver.setPrefix(DOC_ROOT_PATH);
    templateResolver.setSuffix(".html");
    templateResolver.setTemplateMode("HTML");
    templateResolver.setCharacterEncoding(StandardCharsets.UTF_8.name());
  }

  public void generatePDF(OutputStream outputStream, String templateName, PrintContext printContext) throws IOException {
    // Single-document callers get page and document index 0.
    generatePDF(outputStream, templateName, printContext, 0, 0);
  }

  public void generatePDF(OutputStream outputStream, String templateName, PrintContext printContext, int pageIndex, int documentIndex) throws IOException {
    // A fresh engine is built per call and bound to this instance's resolver.
    TemplateEngine templateEngine = new TemplateEngine();
    templateEngine.setTemplateResolver(templateResolver);
    Context context = new Context();
    context.setVariable("header", printContext.getHeader());
    context.setVariable("pages", printContext.getPages());
    context.setVariable("printDate", printContext.getPrintDate());
    context.setVariable("pageIndex", pageIndex );
    context.setVariable("documentIndex", documentIndex );
    String html = templateEngine.process(templateName, context);

    final PdfRendererBuilder renderer = new PdfRendererBuilder();
    // The base URI classpath:/documents/ lets relative resource paths in the template load from
    // the template's own folder.
    renderer.withHtmlContent(html, "classpath:/" + DOC_ROOT_PATH);
    renderer.useSVGDrawer(new BatikSVGDrawer());
    renderer.toStream(outputStream);
    renderer.run();
  }

  /**
   * Supplies the documents to render by calling IIteration once per document, in the order they
   * should appear in the merged PDF.
   */
  public static interface PageDocumentIterator {
    void iterate(IIteration it) throws IOException;
  }

  public static interface IIteration {
    /**
     * In printPDFStream each call only queues a worker thread and its pipe; nothing renders until
     * iterate has returned.
     */
    void iteration(String templateName, PrintContext printContext, int pageIndex, int documentIndex) throws IOException;
  }

  public static void printPDFPageStream(PrintContext printContext, OutputStream os, String templateName) throws Exception {
    // One document per page, pageIndex from 0 to size-1, documentIndex always 0; an empty page
    // list queues nothing.
    printPDFStream(os, it -> {
      for (int pageIndex = 0; pageIndex < printContext.getPages().size(); ++pageIndex) {
        it.iteration(templateName, printContext, pageIndex, 0);
      }
    });
  }

  /**
   * The reading end of a pipe, which also keeps the last failure reported by the writing or
   * reading side; fail(null) stores a generic exception so hasFailed still turns true.
   */
  private static class PipedInputStatusStream extends PipedInputStream {
    private Exception ex = null;
    public void fail(Exception e) {
      if (e == null) {
        ex = new Exception("Unknown Exception");
      } else {
        ex = e;
      }
    }

    public boolean hasFailed() {
      return ex != null;
    }

    public Exception getException() {
      return ex;
    }
  }

  /** Renders each document in its own thread (limited by a semaphore) and merges the piped results into the given stream.
   * **/
  public static void printPDFStream(OutputStream os, PageDocumentIterator iteration) throws Exception {
    // Sources are merged in the order they are added below, so the output follows the iteration
    // order.
    PDFMergerUtility pdfDoc = new PDFMergerUtility ();
    pdfDoc.setDestinationStream(os);

    List<Thread> threads = new ArrayList<>();

    // At most max(2, processor count) renders run at once; for example 8 cores allow 8, a single
    // core allows 2.
    Semaphore semaphore = new Semaphore(Math.max(2, Runtime.getRuntime().availableProcessors()));
    List<PipedInputStatusStream> streams = new ArrayList<>();
    iteration.iterate(new IIteration() {
      public void iteration(String templateName, PrintContext printContext, int pageIndex, int documentIndex) throws IOException {
        PipedInputStatusStream in = new PipedInputStatusStream();
        PipedOutputStream out = new PipedOutputStream(in);
        threads.add(new Thread(() -> {
          try {
            try {
              // Each worker uses its own DocumentGenerator, so no resolver or engine is shared
              // between threads.
              new DocumentGenerator().generatePDF(out, templateName, printContext, pageIndex, documentIndex);
            } catch (Exception e) {
              e.printStackTrace();
              in.fail(e);
            } finally {
              try {
                // Closing the writing end signals end of stream to the reader; doing it in finally
                // keeps the merger from waiting after a failed render.
                out.close();
              } catch (IOException e) {
                e.printStackTrace();
                in.fail(e);
              }
            }
          } finally {
            // The permit is returned even on failure; otherwise the launcher thread below would
            // block and later documents would never start.
            semaphore.release();
          }
        }));
        streams.add(in);
      }
    });
    // The launcher starts the workers in list order, each only after taking a permit, while this
    // thread goes on to read the pipes.
    new Thread(() -> {
      for (Thread thread : threads) {
        try {
          semaphore.acquire();
        } catch (InterruptedException e) {
        }
        thread.start();
      }
    }).start();

    streams.stream().forEach(pipe -> {
      try {
        pdfDoc.addSource(new RandomAccessReadBuffer(pipe));
      } catch (IOException e) {
        e.printStackTrace();
        pipe.fail(e);
      }
    });

    try {
      pdfDoc.mergeDocuments(null);
    } catch (Exception e) {
      // If any pipe recorded a failure, that exception is thrown in place of the merge error,
      // which is thrown only when no pipe failed.
      checkPipesForExceptions(streams);
      throw e;
    }
    // A merge that succeeds still fails the call when a pipe recorded an error.
    checkPipesForExceptions(streams);
  }

  private static void checkPipesForExceptions(List<PipedInputStatusStream> streams) throws Exception {
    // Only the first failed pipe in list order is reported.
    Optional<PipedInputStatusStream> firstException = streams.stream().filter(pipe -> pipe.hasFailed()).findFirst();
    if (firstException.isPresent()) {
      throw  firstException.get().getException();
    }
  }
}
