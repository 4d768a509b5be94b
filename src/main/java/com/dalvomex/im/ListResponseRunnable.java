/*
 * Runnable that delivers one list result: if an error is set, it calls onError and ignores the
 * list; otherwise it calls onSuccess with the list, which may be null.
 */
package com.dalvomex.im;

import java.util.List;

class ListResponseRunnable implements Runnable
{

 final DataListHandler handler;
 final ParrotException error;
 final List results;

 ListResponseRunnable(DataListHandler dataListHandler, ParrotException parrotException, List list)
 {
     handler = dataListHandler;
     error = parrotException;
     results = list;
 }

 @Override
 public void run()
 {
     if(error != null)
     {
         handler.onError(error);
     } else
     {
         handler.onSuccess(results);
     }
 }
}
