package com.wellalia.scm.utility;

import com.wellalia.scm.beans.PageListerBean;

public class PageLister
{

        /**
     * Utility for generation of page list from the current pageno and total no of page given. 
     * 
     * <h2> Logic:</h2>
     *  At most 5 pages are listed. If the total no of pages is more than 5, the current page is kept at the
     *  center where possible; near the start pages 1 to 5 are listed and near the end the last 5 pages.
     *  prev and next point to the page just before and just after the listed pages.
     *  If the total no of pages is 5 or less, all pages are listed; with no pages the page list is null.
     *   
     *   totalPageCount : 5
     *   currentPage:1, pageList : [1,2,3,4,5]
     *   
     *   totalPageCount : 9
     *   currentPage:1, pageList : [1,2,3,4,5]        
     *   currentPage:2, pageList : [1,2,3,4,5]
     *   currentPage:3, pageList : [1,2,3,4,5]
     *   currentPage:4, pageList : [2,3,4,5,6]
     *   currentPage:5, pageList : [3,4,5,6,7]
     *   currentPage:6, pageList : [4,5,6,7,8]
     *   currentPage:7, pageList : [5,6,7,8,9]
     *   currentPage:8, pageList : [5,6,7,8,9]
     *   currentPage:9, pageList : [5,6,7,8,9]
     */


        public PageListerBean getPageDetails(int totalPages, int currentPage)
        {
          // currentPage is not range-checked. Prev and next are set only where a further page
          // exists.
          PageListerBean pageListerBean = new PageListerBean();
          pageListerBean.setPageNo(currentPage);
          
          if(totalPages > 5){
            // The first three pages share the list 1 to 5, with next 6 and no prev.
            if(currentPage<=3){
              String[] arr = new String[5];
              for(int j=0 ; j<5; j++){
                 arr[j] = String.valueOf(j+1);
              }
              pageListerBean.setPageList(arr);
              pageListerBean.setNext(6);
              
            }else if(currentPage <= (totalPages-3)){
              // Centres on currentPage: for page 5 of 9 the list is 3 to 7, prev 2, next 8. With
              // exactly 6 pages this branch is never reached.
              pageListerBean.setPrev(currentPage-3);
              String[] arr = new String[5];
              for(int j=0 ; j<5; j++){
                 arr[j] = String.valueOf(currentPage - 2+j);
              }
              pageListerBean.setPageList(arr);
              pageListerBean.setNext(currentPage + 3);
              
            }else{
              // The last five pages, with no next. For 9 pages the list is 5 to 9 and prev is 4.
              pageListerBean.setPrev(totalPages - 5);
              String[] arr = new String[5];
              for(int j=0 ; j<5; j++){
                 arr[j] = String.valueOf(totalPages - 4+j);
              }
              pageListerBean.setPageList(arr);
            }
            
          }else if(totalPages > 1){
            // Two to five pages: every page is listed, with no prev or next.
            String[] arr = new String[totalPages];
            for(int j=1 ; j<totalPages+1; j++){
               arr[j-1] = String.valueOf(j);
            }
            pageListerBean.setPageList(arr);
                         
          }else if(totalPages == 1){
            String[] arr = new String[totalPages];
            arr[0] = "1";
            pageListerBean.setPageList(arr);
          }
          else{ 
            // Zero or negative totalPages gives a null list.
            pageListerBean.setPageList(null);
          }
          return pageListerBean;
        }
}
